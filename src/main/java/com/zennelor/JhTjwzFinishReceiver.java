/*
 * Broadcast receiver that finishes the JhTjwz activity on any broadcast it is registered for,
 * without checking the action.
 */
package com.zennelor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class JhTjwzFinishReceiver extends BroadcastReceiver{

	final JhTjwzActivityZenneLor activity;
	
	JhTjwzFinishReceiver(JhTjwzActivityZenneLor activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
	
}
