/*
 * Dialog button handler that dismisses the dialog it was clicked in, whichever button fired it.
 */
package com.soldenia.patient.utils;

import android.content.DialogInterface;

final class ConfirmDismissClickListener implements DialogInterface.OnClickListener{

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
	
}
