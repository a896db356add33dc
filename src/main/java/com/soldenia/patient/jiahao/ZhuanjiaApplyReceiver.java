/*
 * On a broadcast whose action ends with "j1", JhZhuanjiaApplyActivity sets
 * ConstantUtil.REQUEST_JH_PAY_SUCCESS as its result and finishes. setResult comes first so the
 * caller receives that code, and other actions are ignored.
 */
package com.soldenia.patient.jiahao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldenia.patient.utils.ConstantUtil;

class ZhuanjiaApplyReceiver extends BroadcastReceiver {
	final JhZhuanjiaApplyActivity activity;

	ZhuanjiaApplyReceiver(JhZhuanjiaApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().endsWith("j1")) {
			activity.setResult(ConstantUtil.REQUEST_JH_PAY_SUCCESS);
			activity.finish();
		}
	}
}
