package com.soldenia.patient.apis;

import android.content.DialogInterface;

class ToAskTwoContinueClickListener implements DialogInterface.OnClickListener {
	final ToAskTwoCallback callback;
	
	ToAskTwoContinueClickListener(ToAskTwoCallback paramToAskTwoCallback) {
		this.callback = paramToAskTwoCallback;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.callback.req.setIsValidatePatientCount(0);
		this.callback.api.toAskTwo(this.callback.req);
	}
}
