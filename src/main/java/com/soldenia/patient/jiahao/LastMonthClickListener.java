/*
 * Moves the expert detail calendar back to the current month: the left button hides, the right
 * button shows, the labels are reset, the calendar steps back and only left flings stay enabled.
 */
package com.soldenia.patient.jiahao;

import android.view.View;

import java.util.Calendar;

/**
 * JhZhuanjiadetail.java 上一个月按钮点击的接口匿名内部类
 */
class LastMonthClickListener implements View.OnClickListener {
    final JhZhuanjiadetail activity;

    LastMonthClickListener(JhZhuanjiadetail a) {
        this.activity = a;
    }

    //查看本月
    @Override
    public void onClick(View v) {
        // mCalendar is reset to now first, so the center shows this month and, after add, the
        // right button shows next month regardless of earlier clicks.
        activity.mCalendar = Calendar.getInstance();
        activity.ajz_calendar_left.setVisibility(View.GONE);
        activity.ajz_calendar_right.setVisibility(View.VISIBLE);
        activity.ajz_calendar_center.setText(activity.centerFormat.format(activity.mCalendar.getTime()));
        activity.mCalendar.add(Calendar.MONTH, 1);
        activity.ajz_calendar_right.setText(activity.monthFormat.format(activity.mCalendar.getTime()));
        activity.calendar.lastMonth();
        activity.calendar.setFlingLeftEnbled(true);
        activity.calendar.setFlingRightEnbled(false);
    }

}
