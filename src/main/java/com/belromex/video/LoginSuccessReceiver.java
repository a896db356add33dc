/*
 * Broadcast receiver that reacts to the LOGIN_SUCCESS action, sent by ConnectStateListener, by
 * calling the loading activity's doNetWork1; any other action is ignored.
 */
package com.belromex.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收
 */
class LoginSuccessReceiver extends BroadcastReceiver {
	final VideoLoadingActivity activity;

	LoginSuccessReceiver(VideoLoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Comparing from the constant side means an intent with no action is ignored rather than
		// throwing.
		if (initSDK.LOGIN_SUCCESS.equals(intent.getAction())) {
			activity.doNetWork1();
		}
	}
}
