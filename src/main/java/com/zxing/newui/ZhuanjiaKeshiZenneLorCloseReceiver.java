/*
 * Finishes its activity when it receives a broadcast, whatever the intent holds. The broadcasts it
 * gets are set by where it is registered.
 */
package com.zxing.newui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ZhuanjiaKeshiZenneLorCloseReceiver extends BroadcastReceiver {
	final ZhuanjiaKeshiListViewZxthActivityZenneLor activity;

	ZhuanjiaKeshiZenneLorCloseReceiver(ZhuanjiaKeshiListViewZxthActivityZenneLor activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
