/*
 * Scrolls the owner's list view by one pixel, with zero duration, for every message received,
 * whatever its content.
 */
package com.soldenia.patient.utils;

import android.os.Handler;
import android.os.Message;

class TimeTaskScrollHandler extends Handler {
	final TimeTaskScroll owner;
	TimeTaskScrollHandler(TimeTaskScroll owner) { this.owner = owner; }
	@Override
	public void handleMessage(Message msg) {
		/* 1 表示要滚动的像素 */
		/* 0 表示要滚动的时间 */
		owner.listView.smoothScrollBy(1, 0);
	}
}
