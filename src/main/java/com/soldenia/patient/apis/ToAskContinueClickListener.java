package com.soldenia.patient.apis;

import android.content.DialogInterface;

class ToAskContinueClickListener implements DialogInterface.OnClickListener {
	final ToAskCallback callback;
	
	ToAskContinueClickListener(ToAskCallback paramToAskCallback) {
		this.callback = paramToAskCallback;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.callback.req.setIsValidatePatientCount(0);
		this.callback.api.toAsk(this.callback.req);
	}
}
