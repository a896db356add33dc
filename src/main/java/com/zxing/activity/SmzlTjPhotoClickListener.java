/*
 * Click handler for one SmzlTjActivity grid cell; its fixed position, compared with the number of
 * bitmaps in Bimp.bmp, separates the add cell after the last image from the image cells.
 */
package com.zxing.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.PhotoActivity;

/**
 * Grid cell click: the cell after the last image opens the picture source popup,
 * any other cell opens the image preview.
 */
class SmzlTjPhotoClickListener implements View.OnClickListener {
	final SmzlTjActivity.GridAdapter adapter;
	final int position;
	final Button button;

	SmzlTjPhotoClickListener(SmzlTjActivity.GridAdapter adapter, int position, Button button) {
		this.adapter = adapter;
		this.position = position;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// For example, with 2 bitmaps, position 2 opens the popup, and positions 0 and 1 open the
		// preview.
		if (position == Bimp.bmp.size()) {
			button.setVisibility(View.GONE);
			// The new popup is kept on the adapter in popupWindows, and the keyboard is then
			// hidden through the clicked view's window token.
			adapter.popupWindows =adapter.activity. new PopupWindows(adapter.activity, adapter.activity.noScrollgridview);

			InputMethodManager imm = (InputMethodManager) adapter.activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					0);
		} else {
			button.setVisibility(View.VISIBLE);
			Intent intent = new Intent(adapter.activity,
					PhotoActivity.class);
			// Extra "ID" carries the clicked index; request code 2 differs from the 1 used by the
			// pick-picture button.
			intent.putExtra("ID", position);
			adapter.activity.startActivityForResult(intent, 2);
		}
	}
}
