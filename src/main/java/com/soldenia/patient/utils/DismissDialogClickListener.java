/*
 * Dialog button handler that dismisses the dialog that fired it, ignoring the value of which.
 */
package com.soldenia.patient.utils;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener{

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
	
}
