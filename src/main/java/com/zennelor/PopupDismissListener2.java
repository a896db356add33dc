/*
 * Dismisses the CodePatientFzActivity popup on click and does nothing else.
 */
package com.zennelor;

import android.view.View;

class PopupDismissListener2 implements View.OnClickListener {
	final CodePatientFzActivity.PopupWindows popup;
	final CodePatientFzActivity activity;

	PopupDismissListener2(CodePatientFzActivity.PopupWindows popup, CodePatientFzActivity activity) {
		this.popup = popup;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
