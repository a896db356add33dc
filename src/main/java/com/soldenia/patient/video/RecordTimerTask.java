/*
 * Runnable that re-posts itself every second on the given handler and writes the running count
 * followed by a double quote, for example 3"; it runs until IMMessageActivity.stopTimer removes
 * it.
 */
package com.soldenia.patient.video;

import android.os.Handler;

/**
 * 录音计时：每秒把已录秒数写入 im_tv_record。
 */
class RecordTimerTask implements Runnable {
	final IMMessageActivity activity;
	final Handler handler;
	private int seconds = 0;

	RecordTimerTask(IMMessageActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		seconds++;
		activity.im_tv_record.setText(seconds + "\"");
		handler.postDelayed(this, 1000);
	}
}
