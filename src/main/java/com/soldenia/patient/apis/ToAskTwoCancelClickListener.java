package com.soldenia.patient.apis;

import android.content.DialogInterface;

class ToAskTwoCancelClickListener implements DialogInterface.OnClickListener { 
	final ToAskTwoCallback callback;

	ToAskTwoCancelClickListener(ToAskTwoCallback paramToAskTwoCallback) {
		this.callback = paramToAskTwoCallback;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
