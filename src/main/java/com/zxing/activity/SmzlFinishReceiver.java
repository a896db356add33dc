/*
 * Broadcast receiver that finishes the SmzlActivity given at construction whenever it receives an
 * intent, without checking it.
 */
package com.zxing.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the activity when the broadcast is received.
 */
class SmzlFinishReceiver extends BroadcastReceiver {
	final SmzlActivity activity;

	SmzlFinishReceiver(SmzlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
