/*
 * Continue button for the 202 dialog. It sets the kept request's IsValidatePatientCount to 0 and
 * posts that request again through ConsultationApi.toAsk.
 */
package com.soldenia.patient.apis;

import android.content.DialogInterface;

class ToAskContinueClickListener implements DialogInterface.OnClickListener {
	final ToAskCallback callback;
	
	ToAskContinueClickListener(ToAskCallback toAskCallback) {
		this.callback = toAskCallback;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.callback.req.setIsValidatePatientCount(0);
		this.callback.api.toAsk(this.callback.req);
	}
}
