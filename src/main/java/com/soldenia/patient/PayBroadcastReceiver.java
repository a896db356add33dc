/*
 * Receiver that ends PayActivity when a payment-outcome broadcast arrives. The suffix of the
 * action picks what happens: j4, j5 and j7 each set a different ConstantUtil success code and then
 * finish, close_this finishes without setting a result, and j2 only logs, leaving the activity
 * open. Any other action is ignored.
 */
package com.soldenia.patient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.MyLogUtil;

class PayBroadcastReceiver extends BroadcastReceiver {
	final PayActivity activity;

	PayBroadcastReceiver(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		MyLogUtil.i("------PayActivity ----", "intent.getAction()"+ intent.getAction());
		// Matching uses endsWith, so any action ending in j4 also takes this branch; a null action
		// is logged above but throws NullPointerException on this check.
		if (intent.getAction().endsWith("j4")) {// 图文问诊
			MyLogUtil.i("------PayActivity ----","图文问诊广播接受 设置返回");
			activity.setResult(ConstantUtil.REQUEST_WZ_PAY_SUCCESS);
			activity.finish();
		} else if (intent.getAction().endsWith("j5")) {// 电话问诊
			MyLogUtil.i("------PayActivity ----","电话问诊广播接受 设置返回");
			activity.setResult(ConstantUtil.REQUEST_PHONE_PAY_SUCCESS);
			activity.finish();
		} else if (intent.getAction().endsWith("j7")) {// 视频问诊
			MyLogUtil.i("------PayActivity ----","视频问诊接受 设置返回");
			activity.setResult(ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS);
			activity.finish();
		} else if (intent.getAction().endsWith("j2")) {// 支付失败
			MyLogUtil.i("------PayActivity ----","支付失败 设置返回");
		}else if (intent.getAction().endsWith("close_this")) {
			activity.finish();
		}
	}

}
