/*
 * Dismisses the dialog and starts a direct call to num with ACTION_CALL, which needs the
 * CALL_PHONE permission; the number is appended to the tel: scheme as given.
 */
package com.soldenia.patient;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * AboutActivity.java 拨打第一个客服电话的确定按钮
 */
class DialPhoneOneListener implements DialogInterface.OnClickListener {
	final Activity activity;
	final String num;

	DialPhoneOneListener(Activity activity, String num) {
		this.activity = activity;
		this.num = num;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + num));
		activity.startActivity(intent);
	}
}
