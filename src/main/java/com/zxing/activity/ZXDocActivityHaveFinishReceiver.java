/*
 * Finishes its ZXDocActivityHave owner on any broadcast it receives; the intent's action and
 * extras are never checked.
 */
package com.zxing.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收者
 */
class ZXDocActivityHaveFinishReceiver extends BroadcastReceiver {

	final ZXDocActivityHave owner ;

	ZXDocActivityHaveFinishReceiver(ZXDocActivityHave owner_) {
		this.owner = owner_ ;
	}

	public void onReceive(Context context, Intent intent) {
		owner.finish() ;
	}
}
