/*
 * Broadcast receiver that finishes ZhuanjiaKeshiListView5Activity on any delivered intent, without
 * reading the context or the intent.
 */
package com.soldenia.patient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ZhuanjiaKeshiListView5FinishReceiver extends BroadcastReceiver {
	final ZhuanjiaKeshiListView5Activity activity;

	ZhuanjiaKeshiListView5FinishReceiver(ZhuanjiaKeshiListView5Activity act) {
		this.activity = act;
	}

	public void onReceive(Context context, Intent intent) {
		this.activity.finish();
	}
}
