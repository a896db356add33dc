/*
 * Stops every ancestor from intercepting while a finger is down on the calendar, and lets them
 * intercept again on ACTION_UP or ACTION_CANCEL, so a drag that starts on the calendar stays with
 * it.
 */
package com.soldenia.patient.jiahao;

import android.view.MotionEvent;
import android.view.View;

/**
 * JhZhuanjiadetail.java 日历的触摸监听：手指在日历上时不让外层的ScrollView拦截，左右滑动留给日历翻月
 */
class CalendarTouchListener implements View.OnTouchListener {
    final JhZhuanjiadetail activity;

    CalendarTouchListener(JhZhuanjiadetail a) {
        this.activity = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean inside = event.getAction() != MotionEvent.ACTION_UP
                && event.getAction() != MotionEvent.ACTION_CANCEL;
        if (v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(inside);
        }
        // Not consumed, so the calendar still gets the event.
        return false;
    }
}
