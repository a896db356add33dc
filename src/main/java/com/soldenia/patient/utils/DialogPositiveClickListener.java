/*
 * Positive-button handler that cancels the shared DialogUtil dialog when it exists and then passes
 * 1 to the listener, if any. The dialog therefore closes before the callback runs.
 */
package com.soldenia.patient.utils;

import android.view.View;

import com.soldenia.patient.model.IAlertDialogButtonListenerTz;

final class DialogPositiveClickListener implements View.OnClickListener {
	final IAlertDialogButtonListenerTz listener;
	
	DialogPositiveClickListener(IAlertDialogButtonListenerTz listener) {
		this.listener = listener;
	}
	@Override
	public void onClick(View v) {
		if (DialogUtil.mDialog != null) {
			DialogUtil.mDialog.cancel();
		}
		if (listener != null) {
			listener.onClick(1);
		}
	}
	
}
