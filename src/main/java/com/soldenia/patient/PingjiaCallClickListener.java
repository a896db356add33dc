package com.soldenia.patient;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * PingjiaActivity.java 拨打客服电话的确定按钮
 */
class PingjiaCallClickListener implements DialogInterface.OnClickListener {
	final PingjiaActivity activity;
	final String num;

	PingjiaCallClickListener(PingjiaActivity activity, String num) {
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
