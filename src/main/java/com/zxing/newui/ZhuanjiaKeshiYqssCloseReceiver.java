/*
 * Closes its activity on any broadcast it receives, without inspecting the intent. What it hears
 * depends on its registration.
 */
package com.zxing.newui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ZhuanjiaKeshiYqssCloseReceiver extends BroadcastReceiver{
	final ZhuanjiaKeshiListViewZxthActivity_yqss activity;
	
	ZhuanjiaKeshiYqssCloseReceiver(ZhuanjiaKeshiListViewZxthActivity_yqss activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		activity.finish();
	}
}
