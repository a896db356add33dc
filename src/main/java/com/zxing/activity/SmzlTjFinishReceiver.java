/*
 * Broadcast receiver that closes the SmzlTjActivity passed at construction on any intent it
 * receives, without looking at the intent.
 */
package com.zxing.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the activity when the broadcast is received.
 */
class SmzlTjFinishReceiver extends BroadcastReceiver {
	final SmzlTjActivity activity;

	SmzlTjFinishReceiver(SmzlTjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}

}
