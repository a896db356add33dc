/*
 * Dialog button handler: for position 1 it starts ACTION_CALL for kefuNum through the RatingView's
 * context, and for any other position it does nothing.
 */
package com.soldenia.patient.views;

import android.content.Intent;
import android.net.Uri;

import com.soldenia.patient.model.IAlertDialogButtonListenerTz;

/**
 * 客服电话弹框：确定（1）拨打弹框里的号码，取消（0）只关闭弹框。
 */
class KefuCallDialogListener implements IAlertDialogButtonListenerTz {
	final RatingView ratingView;
	final String kefuNum;

	KefuCallDialogListener(RatingView ratingView, String kefuNum) {
		this.ratingView = ratingView;
		this.kefuNum = kefuNum;
	}

	@Override
	public void onClick(int position) {
		if (position == 1) {
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + kefuNum));
			// ACTION_CALL dials at once and needs the CALL_PHONE permission. If the context is not
			// an Activity, starting it would also need FLAG_ACTIVITY_NEW_TASK.
			ratingView.context.startActivity(intent);
		}
	}
}
