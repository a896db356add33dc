/*
 * Cancel button for the 202 dialog in ToAskTwoCallback. Clicking it only dismisses the dialog and
 * resends nothing.
 */
package com.soldenia.patient.apis;

import android.content.DialogInterface;

class ToAskTwoCancelClickListener implements DialogInterface.OnClickListener { 
	final ToAskTwoCallback callback;

	ToAskTwoCancelClickListener(ToAskTwoCallback toAskTwoCallback) {
		this.callback = toAskTwoCallback;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
