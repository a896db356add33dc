/*
 * Click handler that opens OnePicActivity for a result with request code 1 through the popup's own
 * activity, then dismisses the popup.
 */
package com.zxing.activity;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.uppic.OnePicActivity;

/**
 * Popup "pick picture" button.
 */
class KssmTjPopupPickPicListener implements View.OnClickListener {
	final KssmTjActivity.PopupWindows windows;
	final KssmTjActivity activity;

	KssmTjPopupPickPicListener(KssmTjActivity.PopupWindows windows, KssmTjActivity activity) {
		this.windows = windows;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The intent is built and started on windows.activity, the activity held by the popup.
		Intent intent = new Intent(windows.activity,
				OnePicActivity.class);
		windows.activity.startActivityForResult(intent,
				1);
		windows.dismiss();
	}
}
