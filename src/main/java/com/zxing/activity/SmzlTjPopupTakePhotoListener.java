/*
 * Click handler that calls photo() on the activity held by the popup and then dismisses the popup.
 */
package com.zxing.activity;

import android.view.View;

/**
 * Popup "take photo" button.
 */
class SmzlTjPopupTakePhotoListener implements View.OnClickListener {
	final SmzlTjActivity.PopupWindows windows;
	final SmzlTjActivity activity;

	SmzlTjPopupTakePhotoListener(SmzlTjActivity.PopupWindows windows, SmzlTjActivity activity) {
		this.windows = windows;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		windows.activity.photo();
		windows.dismiss();
	}
}
