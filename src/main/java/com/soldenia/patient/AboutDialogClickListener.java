/*
 * Dialog button handler that only dismisses the dialog that was clicked; onClick never reads the
 * stored AboutActivity.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

class AboutDialogClickListener implements DialogInterface.OnClickListener {
	final AboutActivity activity;
	AboutDialogClickListener(AboutActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
