package com.soldenia.patient.apis;

import android.content.DialogInterface;

class ToAskCancelClickListener implements DialogInterface.OnClickListener { 
	final ToAskCallback callback;

	ToAskCancelClickListener(ToAskCallback paramToAskCallback) {
		this.callback = paramToAskCallback;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
