/*
 * Moves the expert detail calendar to next month: the right button hides, the left button shows,
 * the labels are reset, the calendar steps forward and only right flings stay enabled.
 */
package com.soldenia.patient.jiahao;

import android.view.View;

import java.util.Calendar;

/**
 * JhZhuanjiadetail.java 下一个月按钮的点击接口匿名内部类
 */
class NextMonthClickListener implements View.OnClickListener {
    final JhZhuanjiadetail activity;

    NextMonthClickListener(JhZhuanjiadetail a) {
        this.activity = a;
    }

    //查看下月
    @Override
    public void onClick(View v) {
        // mCalendar is reset to now, so the left button gets this month's label and, after add,
        // the center shows next month regardless of earlier clicks.
        activity.mCalendar = Calendar.getInstance();
        activity.ajz_calendar_right.setVisibility(View.GONE);
        activity.ajz_calendar_left.setVisibility(View.VISIBLE);
        activity.ajz_calendar_left.setText(activity.monthFormat.format(activity.mCalendar.getTime()));
        activity.mCalendar.add(Calendar.MONTH, 1);
        activity.ajz_calendar_center.setText(activity.centerFormat.format(activity.mCalendar.getTime()));
        activity.calendar.nextMonth();
        activity.calendar.setFlingLeftEnbled(false);
        activity.calendar.setFlingRightEnbled(true);
    }

}
