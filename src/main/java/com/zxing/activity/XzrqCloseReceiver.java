/*
 * Closes XzrqShangmen with the REQUEST_JH_PAY_SUCCESS result when it receives a broadcast whose
 * action ends with "j1".
 */
package com.zxing.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldenia.patient.utils.ConstantUtil;

class XzrqCloseReceiver extends BroadcastReceiver {
	final XzrqShangmen activity;

	XzrqCloseReceiver(XzrqShangmen shangmen) {
		this.activity=shangmen;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().endsWith("j1")) {
				// The result is set before finish so that it is delivered to the calling activity.
				activity.setResult(ConstantUtil.REQUEST_JH_PAY_SUCCESS);
				activity.finish();
		}
	}
}
