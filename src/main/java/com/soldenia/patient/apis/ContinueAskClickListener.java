/*
 * When the dialog's continue button is pressed, sets the held request's patient-count validation
 * value to 0 and resends it through toAsk_more.
 */
package com.soldenia.patient.apis;

import android.content.DialogInterface;

class ContinueAskClickListener implements DialogInterface.OnClickListener {

	final AskPostListener askListener;
	
	ContinueAskClickListener(AskPostListener listener) {
		askListener = listener;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		
		askListener.toAskReq.setIsValidatePatientCount(0);
		askListener.consultationApi.toAsk_more(askListener.toAskReq);
	}

}
