/*
 * Dismisses the dialog that fired the callback, whichever button index it reports.
 */
package com.zxing.activity;

import android.content.DialogInterface;

class ZXDocDialogDismissListener implements DialogInterface.OnClickListener {
	final ZXDocActivity activity;

	ZXDocDialogDismissListener(ZXDocActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
