/*
 * Fling listener that calls the activity's onBackPressed for a mostly horizontal rightward fling.
 */
package com.soldenia.patient.video;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 通话界面右滑返回：横向向右滑动超过 200px 且快于纵向时按返回处理。
 */
class SwipeBackGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ConverseActivity activity;

	SwipeBackGestureListener(ConverseActivity converseActivity) {
		activity = converseActivity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// e1 can be null when the down event was missed. The 200px is the distance from the down
		// position to the up position, so a leftward fling never qualifies.
		if (e1 != null && e2.getX() - e1.getX() > 200 && Math.abs(velocityX) > Math.abs(velocityY)) {
			activity.onBackPressed();
			return true;
		}
		return false;
	}
}
