/*
 * Cancel button for the 202 dialog in ToAskCallback. Clicking it only dismisses the dialog and
 * sends nothing.
 */
package com.soldenia.patient.apis;

import android.content.DialogInterface;

class ToAskCancelClickListener implements DialogInterface.OnClickListener { 
	final ToAskCallback callback;

	ToAskCancelClickListener(ToAskCallback toAskCallback) {
		this.callback = toAskCallback;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
