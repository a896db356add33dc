package com.zxing.newui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes ZXDocActivityTwwz2 on the broadcast it is registered for ("ZXDocActivityHave").
 */
class DelayedStartRunnable extends BroadcastReceiver {
	final ZXDocActivityTwwz2 activity;

	DelayedStartRunnable(ZXDocActivityTwwz2 activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
