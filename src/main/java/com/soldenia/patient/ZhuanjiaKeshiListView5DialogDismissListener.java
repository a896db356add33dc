/*
 * Dialog button handler that just dismisses the dialog; the which index is ignored, so it fits any
 * button.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

class ZhuanjiaKeshiListView5DialogDismissListener implements android.content.DialogInterface.OnClickListener {
	final ZhuanjiaKeshiListView5Activity activity;

	ZhuanjiaKeshiListView5DialogDismissListener(ZhuanjiaKeshiListView5Activity act) {
		this.activity = act;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
