/*
 * Gesture listener that turns a fast rightward fling starting near the left edge into a back
 * action with a custom animation. Every other gesture does nothing, and each method returns false
 * so no event is consumed.
 */
package com.soldenia.patient.ui.base;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.soldenia.patient.R;
import com.soldenia.patient.utils.MyLogUtil;

public class NetworkActivityGestureListener implements GestureDetector.OnGestureListener {

    final Activity activity;

    public NetworkActivityGestureListener(Activity activity) {
        this.activity = activity;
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

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        MyLogUtil.v("e1.getX()->", "" + e1.getX());
        // The fling must move right, start between x 0 and 100 px, be more horizontal than
        // vertical, and exceed 1000 px/s horizontally. For example, a start at x=40 ending at
        // x=300 with dy=50 and vx=1500 triggers back, while a start at x=150 does not.
        if (e2.getX() - e1.getX() > 0
                && e1.getX() >= 0
                && e1.getX() <= 100
                && Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())
                && Math.abs(velocityX) > 1000) {
            activity.overridePendingTransition(R.anim.open_next, R.anim.close_main);
            activity.onBackPressed();
        }
        // Returns false even after triggering, leaving the touch stream unconsumed for normal
        // dispatch.
        return false;
    }
}
