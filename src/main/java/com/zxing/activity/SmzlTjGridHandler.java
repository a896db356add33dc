/*
 * Handler that refreshes the SmzlTjActivity image grid adapter on messages with what 1, as the
 * image loader posts after each image and at the end.
 */
package com.zxing.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Refreshes the image grid when message 1 arrives.
 */
class SmzlTjGridHandler extends Handler {
	final SmzlTjActivity.GridAdapter adapter;

	SmzlTjGridHandler(SmzlTjActivity.GridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other code only reaches the base Handler.
		switch (msg.what) {
		case 1:
			adapter.activity.adapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}
}
