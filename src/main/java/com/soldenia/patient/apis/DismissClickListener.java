/*
 * Closes the dialog whose button was pressed, leaving the pending ask request unsent.
 */
package com.soldenia.patient.apis;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final AskPostListener askListener;
	
	DismissClickListener(AskPostListener listener) {
		askListener = listener;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}

}
