/*
 * Popup option that calls the outer activity's photo() and then dismisses the popup.
 */
package com.zennelor;

import android.view.View;

class PhotoPopupClickListener implements View.OnClickListener {
	final CodePatientFzActivity.PopupWindows popup;
	final CodePatientFzActivity activity;

	PhotoPopupClickListener(CodePatientFzActivity.PopupWindows popup, CodePatientFzActivity activity) {
		this.popup = popup;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		popup.outer.photo();
		popup.dismiss();
	}
}
