package com.zxing.activity;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a horizontal fling on the home-visit date screen into the month change of its arrows: a
 * fling to the left shows next month, a fling to the right this month again. A fling that starts
 * on the calendar is left to the calendar, which turns the month itself.
 */
class GestureListener implements GestureDetector.OnGestureListener {
	/** 最短滑动距离（像素） */
	private static final int MIN_FLING_DISTANCE = 120;
	final XzrqShangmen activity;

	GestureListener(XzrqShangmen activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || e2 == null) {
			return false;
		}
		Rect calendarRect = new Rect();
		if (activity.calendar != null && activity.calendar.getGlobalVisibleRect(calendarRect)
				&& calendarRect.contains((int) e1.getRawX(), (int) e1.getRawY())) {
			return false;
		}
		float dx = e1.getX() - e2.getX();
		if (dx > MIN_FLING_DISTANCE && activity.ajz_calendar_right.getVisibility() == View.VISIBLE) {
			// 向左滑：下个月
			activity.ajz_calendar_right.performClick();
			return true;
		} else if (-dx > MIN_FLING_DISTANCE && activity.ajz_calendar_left.getVisibility() == View.VISIBLE) {
			// 向右滑：本月
			activity.ajz_calendar_left.performClick();
			return true;
		}
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}
}
