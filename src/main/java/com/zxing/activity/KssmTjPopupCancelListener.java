/*
 * Click handler for the popup's cancel button that only dismisses the PopupWindows it was built
 * with and starts nothing.
 */
package com.zxing.activity;

import android.view.View;

/**
 * Popup "cancel" button.
 */
class KssmTjPopupCancelListener implements View.OnClickListener {
	final KssmTjActivity.PopupWindows windows;
	final KssmTjActivity activity;

	KssmTjPopupCancelListener(KssmTjActivity.PopupWindows windows, KssmTjActivity activity) {
		this.windows = windows;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		windows.dismiss();

	}

}
