/*
 * Click handler for one cell of the JhTjwzActivitySM2 picture grid, bound to that cell's position
 * and button. The cell just past the last bitmap in Bimp.bmp opens a PopupWindows anchored on the
 * grid; any other cell opens PhotoActivity for its picture.
 */
package com.zxing.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.PhotoActivity;

class JhTjwzGridAddClickListener implements OnClickListener {

	final JhTjwzActivitySM2.GridAdapter adapter ;
	final int position ;
	final Button button ;

	JhTjwzGridAddClickListener(JhTjwzActivitySM2.GridAdapter adapter_, int position_, Button button_) {
		adapter = adapter_ ;
		position = position_ ;
		button = button_ ;
	}


	@Override
	public void onClick(View v) {
		// With 3 bitmaps, positions 0 to 2 are pictures and position 3 is the popup cell.
		if (position == Bimp.bmp.size()) {
			button.setVisibility(View.GONE) ;
			adapter.popupWindows = adapter.owner.new PopupWindows(adapter.owner, adapter.owner.noScrollgridview) ;
			//取消键盘的弹出
			InputMethodManager imm = (InputMethodManager) adapter.owner.getSystemService(adapter.owner.INPUT_METHOD_SERVICE);  
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0); 
			
		}else {
			button.setVisibility(View.VISIBLE) ;
			Intent intent = new Intent(adapter.owner,PhotoActivity.class);
			intent.putExtra("ID", position);
			// Request code 2 keeps this result apart from the request code 1 that
			// JhTjwzPopupOnePicListener uses.
			adapter.owner.startActivityForResult(intent, 2) ;
		}
	}

}
