/*
 * Dialog button handler that only dismisses the dialog it was clicked in, whatever button index
 * arrives.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

class ZhuanjiaKeshiListView3DialogCancelListener implements android.content.DialogInterface.OnClickListener {
	final ZhuanjiaKeshiListView3Activity activity;

	ZhuanjiaKeshiListView3DialogCancelListener(ZhuanjiaKeshiListView3Activity act) {
		this.activity = act;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
