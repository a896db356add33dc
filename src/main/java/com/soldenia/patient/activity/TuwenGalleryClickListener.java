/*
 * Gallery option of the photo popup: it opens the single-picture chooser with request code 1 on
 * the popup's owning activity, then dismisses the popup.
 */
package com.soldenia.patient.activity;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.uppic.OnePicActivity;

class TuwenGalleryClickListener implements View.OnClickListener {
	
	final TuwenOrderFirstActivity.PopupWindows windows;
	final TuwenOrderFirstActivity activity;
	
	TuwenGalleryClickListener(TuwenOrderFirstActivity.PopupWindows windows,TuwenOrderFirstActivity activity){
		this.windows=windows;
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(windows.activity, OnePicActivity.class);
		// Code 1 keeps this result apart from the camera's code 0 and the preview's code 2.
		windows.activity.startActivityForResult(intent, 1);
		windows.dismiss();
	}
}
