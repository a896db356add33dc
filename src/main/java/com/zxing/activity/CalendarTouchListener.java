package com.zxing.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Takes the touches that start on the calendar outside its day cells, so the rest of the swipe is
 * still dispatched to the calendar, whose own fling turns the month.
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
