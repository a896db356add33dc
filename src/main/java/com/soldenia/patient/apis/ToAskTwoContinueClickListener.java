/*
 * Continue button for the ToAskTwoCallback dialog. It sets IsValidatePatientCount to 0 on the kept
 * request and posts it again through toAskTwo.
 */
package com.soldenia.patient.apis;

import android.content.DialogInterface;

class ToAskTwoContinueClickListener implements DialogInterface.OnClickListener {
	final ToAskTwoCallback callback;
	
	ToAskTwoContinueClickListener(ToAskTwoCallback toAskTwoCallback) {
		this.callback = toAskTwoCallback;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.callback.req.setIsValidatePatientCount(0);
		this.callback.api.toAskTwo(this.callback.req);
	}
}
