/*
 * Handler that refreshes the owner's grid adapter on a message whose what is 1; any other code
 * goes only to the base handler.
 */
package com.zxing.activity;

import android.os.Handler;
import android.os.Message;

class JhTjwzGridHandler extends Handler {

	final JhTjwzActivitySM2.GridAdapter adapter ;

	JhTjwzGridHandler(JhTjwzActivitySM2.GridAdapter adapter_) {
		adapter = adapter_ ;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.owner.adapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}

}
