/*
 * When a dialog button is pressed, calls doNetWorkGoToWhere(0) on the activity, whatever the
 * button index.
 */
package com.zxing.activity;

import android.content.DialogInterface;

class ZXDocGoToWhereListener implements DialogInterface.OnClickListener {
	final ZXDocActivity activity;

	ZXDocGoToWhereListener(ZXDocActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.doNetWorkGoToWhere(0);
	}
}
