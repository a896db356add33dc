/*
 * Finishes the VideoActivity it was built with whenever its broadcast arrives; the intent's
 * contents are ignored.
 */
package com.belromex.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "close_v"（通话界面结束视频）关闭视频界面
 */
class VideoCloseReceiver extends BroadcastReceiver {
	final VideoActivity activity;

	VideoCloseReceiver(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
