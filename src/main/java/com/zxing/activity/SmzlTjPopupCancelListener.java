/*
 * Click handler for the SmzlTjActivity popup's cancel button; it dismisses the popup it holds and
 * does nothing else.
 */
package com.zxing.activity;

import android.view.View;

/**
 * Popup "cancel" button.
 */
class SmzlTjPopupCancelListener implements View.OnClickListener {
	final SmzlTjActivity.PopupWindows windows;
	final SmzlTjActivity activity;

	SmzlTjPopupCancelListener(SmzlTjActivity.PopupWindows windows, SmzlTjActivity activity) {
		this.windows = windows;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		windows.dismiss();

	}

}
