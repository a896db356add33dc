/*
 * Click handler that starts OnePicActivity for a result with request code 1 from the popup's
 * activity, then dismisses the popup.
 */
package com.zxing.activity;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.uppic.OnePicActivity;

/**
 * Popup "pick picture" button.
 */
class SmzlTjPopupPickPicListener implements View.OnClickListener {
	final SmzlTjActivity.PopupWindows windows;
	final SmzlTjActivity activity;

	SmzlTjPopupPickPicListener(SmzlTjActivity.PopupWindows windows, SmzlTjActivity activity) {
		this.windows = windows;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The intent is built on windows.activity, the activity held by the popup.
		Intent intent = new Intent(windows.activity,
				OnePicActivity.class);
		windows.activity.startActivityForResult(intent,
				1);
		windows.dismiss();
	}
}
