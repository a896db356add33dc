/*
 * Finishes its activity as soon as any broadcast reaches it. The intent is ignored, and its
 * registration decides which broadcasts arrive.
 */
package com.zxing.newui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ZhuanjiaKeshiZenneLor2CloseReceiver extends BroadcastReceiver {
	final ZhuanjiaKeshiListViewZxthActivityZenneLor2 activity;

	ZhuanjiaKeshiZenneLor2CloseReceiver(ZhuanjiaKeshiListViewZxthActivityZenneLor2 activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		activity.finish();
	}
}
