/*
 * Negative-button handler that cancels the shared DialogUtil dialog if it exists, then reports 0
 * to the listener when one was given. The positive and confirm handlers report 1 instead.
 */
package com.soldenia.patient.utils;

import android.view.View;

import com.soldenia.patient.model.IAlertDialogButtonListenerTz;

final class DialogNegativeClickListener implements View.OnClickListener {
	final IAlertDialogButtonListenerTz listener;
	
	DialogNegativeClickListener(IAlertDialogButtonListenerTz listener) {
		this.listener = listener;
	}
	@Override
	public void onClick(View v) {
		if (DialogUtil.mDialog != null) {
			DialogUtil.mDialog.cancel();
		}
		if (listener != null) {
			listener.onClick(0);
		}
	}
	
}
