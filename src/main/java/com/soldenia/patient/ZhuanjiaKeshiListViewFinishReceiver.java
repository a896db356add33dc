/*
 * Broadcast receiver that finishes ZhuanjiaKeshiListViewActivity on any delivered intent, without
 * reading the context or the intent.
 */
package com.soldenia.patient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ZhuanjiaKeshiListViewFinishReceiver extends BroadcastReceiver {
	final ZhuanjiaKeshiListViewActivity activity;

	ZhuanjiaKeshiListViewFinishReceiver(ZhuanjiaKeshiListViewActivity act) {
		this.activity = act;
	}

	public void onReceive(Context context, Intent intent) {
		this.activity.finish();
	}
}
