/*
 * Broadcast receiver that finishes ZhuanjiaKeshiListViewHzActivity on any delivered intent,
 * without reading the context or the intent.
 */
package com.soldenia.patient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ZhuanjiaKeshiListViewHzFinishReceiver extends BroadcastReceiver {
	final ZhuanjiaKeshiListViewHzActivity activity;

	ZhuanjiaKeshiListViewHzFinishReceiver(ZhuanjiaKeshiListViewHzActivity act) {
		this.activity = act;
	}

	public void onReceive(Context context, Intent intent) {
		this.activity.finish();
	}
}
