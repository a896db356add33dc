/*
 * On click, dismisses the activity's dialog; the listener holds nothing but the activity
 * reference.
 */
package com.zxing.activity;

import android.view.View;

class YuYueDialogDismissListener implements View.OnClickListener {
	final YuYueGuaHaoActivity activity;

	YuYueDialogDismissListener(YuYueGuaHaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
