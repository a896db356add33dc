/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.soldenia.patient.utils;

import android.content.DialogInterface;

final class DialogDismissClickListener2 implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
