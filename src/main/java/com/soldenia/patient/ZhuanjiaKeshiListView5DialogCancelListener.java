/*
 * Dialog button handler that only dismisses the dialog it was clicked in, whatever button index
 * arrives.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

class ZhuanjiaKeshiListView5DialogCancelListener implements android.content.DialogInterface.OnClickListener {
	final ZhuanjiaKeshiListView5Activity activity;

	ZhuanjiaKeshiListView5DialogCancelListener(ZhuanjiaKeshiListView5Activity act) {
		this.activity = act;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
