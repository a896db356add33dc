/*
 * Dialog button handler that finishes PayActivity whichever button is pressed, without setting a
 * result.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

class PayFinishClickListener implements DialogInterface.OnClickListener {
	final PayActivity activity;

	PayFinishClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
