/*
 * Dialog button handler that just dismisses the dialog; the which index is ignored, so it fits any
 * button.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

class ZhuanjiaKeshiListView4DialogDismissListener implements android.content.DialogInterface.OnClickListener {
	final ZhuanjiaKeshiListView4Activity activity;

	ZhuanjiaKeshiListView4DialogDismissListener(ZhuanjiaKeshiListView4Activity act) {
		this.activity = act;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
