package com.zxing.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the touches that start on the calendar (outside its day cells) with the calendar, so the
 * whole swipe reaches XzrqShangmen.dispatchTouchEvent and its GestureListener.
 */
class CalendarTouchListener implements View.OnTouchListener {
	final XzrqShangmen activity;

	CalendarTouchListener(XzrqShangmen activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
