/*
 * Closes the CooOpreationSpecialist screen it was built with whenever a broadcast it is registered
 * for arrives.
 */
package com.zennelor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CooperationFinishReceiver extends BroadcastReceiver {
	final CooOpreationSpecialist activity;

	CooperationFinishReceiver(CooOpreationSpecialist activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The intent's action and extras are never read, so every delivered broadcast finishes the
	 * activity.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}

}
