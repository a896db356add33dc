/*
 * Broadcast receiver that finishes the KssmTjActivity passed to its constructor whenever an intent
 * reaches it, without checking its action or extras.
 */
package com.zxing.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the activity when the broadcast is received.
 */
class KssmTjFinishReceiver extends BroadcastReceiver {
	final KssmTjActivity activity;

	KssmTjFinishReceiver(KssmTjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}

}
