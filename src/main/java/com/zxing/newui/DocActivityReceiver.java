package com.zxing.newui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes ZXDocActivityHave2 on the broadcast it is registered for (its TAG).
 */
class DocActivityReceiver extends BroadcastReceiver {
	final ZXDocActivityHave2 activity;

	DocActivityReceiver(ZXDocActivityHave2 activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
