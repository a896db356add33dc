/*
 * Finishes JhTjwzActivityNew on every broadcast it receives, without looking at the intent's
 * action or extras.
 */
package com.soldenia.patient.jiahao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
	final JhTjwzActivityNew activity;

	FinishReceiver(JhTjwzActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}

}
