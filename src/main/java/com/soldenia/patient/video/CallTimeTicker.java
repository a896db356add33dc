/*
 * Self-rescheduling Runnable: once posted, it counts whole seconds and broadcasts the elapsed time
 * until its callbacks are removed from the handler.
 */
package com.soldenia.patient.video;

import android.content.Intent;
import android.os.Handler;

/**
 * 每秒广播一次通话时间（ACTION_CALL_TIME，timer 为自进入通话界面起的 mm:ss），由 CallStateReceiver 显示。
 */
class CallTimeTicker implements Runnable {
	final VideoConverseActivity activity;
	final Handler handler;
	private int seconds = 0;

	CallTimeTicker(VideoConverseActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		// The count is raised before formatting, so the first broadcast reads 00:01, and 75
		// seconds reads 01:15.
		seconds++;
		Intent intent = new Intent(UIDfineAction.ACTION_CALL_TIME);
		intent.putExtra("timer", String.format("%02d:%02d", seconds / 60, seconds % 60));
		activity.sendBroadcast(intent);
		// Re-posting here is the only loop, so removeCallbacks on the same handler is what stops
		// it.
		handler.postDelayed(this, 1000);
	}
}
