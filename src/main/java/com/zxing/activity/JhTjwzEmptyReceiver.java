/*
 * Broadcast receiver for JhTjwzActivitySM2 whose onReceive returns at once, so any broadcast it
 * receives has no effect.
 */
package com.zxing.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class JhTjwzEmptyReceiver extends BroadcastReceiver {
	
	final JhTjwzActivitySM2 owner ;

	JhTjwzEmptyReceiver(JhTjwzActivitySM2 owner_) {
		this.owner = owner_ ;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		return;
	}

}
