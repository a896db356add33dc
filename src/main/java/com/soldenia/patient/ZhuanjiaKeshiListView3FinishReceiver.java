/*
 * Broadcast receiver that finishes ZhuanjiaKeshiListView3Activity on any delivered intent, without
 * reading the context or the intent.
 */
package com.soldenia.patient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ZhuanjiaKeshiListView3FinishReceiver extends BroadcastReceiver {
	final ZhuanjiaKeshiListView3Activity activity;

	ZhuanjiaKeshiListView3FinishReceiver(ZhuanjiaKeshiListView3Activity act) {
		this.activity = act;
	}

	public void onReceive(Context context, Intent intent) {
		this.activity.finish();
	}
}
