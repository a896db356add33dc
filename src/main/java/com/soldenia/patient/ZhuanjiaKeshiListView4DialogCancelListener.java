/*
 * Dialog button handler that only dismisses the dialog it was clicked in, whatever button index
 * arrives.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

class ZhuanjiaKeshiListView4DialogCancelListener implements android.content.DialogInterface.OnClickListener {
	final ZhuanjiaKeshiListView4Activity activity;

	ZhuanjiaKeshiListView4DialogCancelListener(ZhuanjiaKeshiListView4Activity act) {
		this.activity = act;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
