/*
 * Finishes the ZXDoctorActivityPhone screen it was built with whenever a broadcast it is
 * registered for arrives.
 */
package com.zennelor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PhoneFinishReceiver extends BroadcastReceiver {
	final ZXDoctorActivityPhone activity;

	PhoneFinishReceiver(ZXDoctorActivityPhone activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The intent is ignored, so every delivered broadcast closes the activity.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}

}
