/*
 * Tap handler for a grid cell: the cell just past the last bitmap is the add slot and opens the
 * photo source popup, while any other cell opens a preview of that image with request code 2.
 */
package com.soldenia.patient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.PhotoActivity;

class TuwenGridItemClickListener implements View.OnClickListener {
	
	final TuwenOrderFirstActivity.GridAdapter adapter;
	final int position;
	final Button button;
	
	TuwenGridItemClickListener(TuwenOrderFirstActivity.GridAdapter adapter,int position,Button button){
		this.adapter=adapter;
		this.position=position;
		this.button=button;
	}
	
    @Override
    public void onClick(View v) {
        // A position equal to Bimp.bmp.size() is the add cell, so its delete button is hidden
        // because it holds no image.
        if (position == Bimp.bmp.size()) {
            button.setVisibility(View.GONE);
            // 实例化PopupWindows
            adapter.popupWindows = adapter.activity.new PopupWindows(adapter.activity, adapter.activity.gv_images);
        } else {
            button.setVisibility(View.VISIBLE);
            Intent intent = new Intent(adapter.activity, PhotoActivity.class);
            // The preview receives the image index under the key ID.
            intent.putExtra("ID", position);
            adapter.activity.startActivityForResult(intent, 2);
        }
    }
}
