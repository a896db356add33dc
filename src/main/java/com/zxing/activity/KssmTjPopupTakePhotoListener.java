/*
 * Click handler that calls photo() on the activity held by the popup and then dismisses the popup.
 */
package com.zxing.activity;

import android.view.View;

/**
 * Popup "take photo" button.
 */
class KssmTjPopupTakePhotoListener implements View.OnClickListener {
	final KssmTjActivity.PopupWindows windows;
	final KssmTjActivity activity;

	KssmTjPopupTakePhotoListener(KssmTjActivity.PopupWindows windows, KssmTjActivity activity) {
		this.windows = windows;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		windows.activity.photo();
		windows.dismiss();
	}
}
