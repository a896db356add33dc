/*
 * Receives broadcasts for ZXDocActivity and compares actions ending in "j4" against the activity's
 * broadcastReceiverEnable flag, which ZXDocAlertButtonListener clears.
 */
package com.zxing.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ZXDocBroadcastReceiver extends BroadcastReceiver {
	final ZXDocActivity activity;

	ZXDocBroadcastReceiver(ZXDocActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().endsWith("j4")) {
			if (activity.broadcastReceiverEnable) {
			}
		}

	}
}
