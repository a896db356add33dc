/*
 * Finishes its activity whenever it receives a broadcast and does not read the intent. Which
 * broadcasts arrive depends on where it is registered.
 */
package com.zxing.newui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ZhuanjiaKeshiCloseReceiver extends BroadcastReceiver {
	final ZhuanjiaKeshiListViewZxthActivity activity;

	ZhuanjiaKeshiCloseReceiver(ZhuanjiaKeshiListViewZxthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		activity.finish();
	}
}
