/*
 * Forwards a click on the calendar's previous or next arrow to the left or right month button of
 * the hosting detail activity, so both paths run that button's handler.
 */
package com.soldenia.patient.jiahao;

import android.view.View;

/**
 * KCalendar.java 上一个月 下一个月 按钮的点击接口匿名内部类
 */
class CalendarArrowClickListener implements View.OnClickListener {
    final KCalendar calendar;
    final int direction;

    CalendarArrowClickListener(KCalendar c, int d) {
        this.calendar = c;
        this.direction = d;
    }

    @Override
    public void onClick(View v) {
        // direction 0 means left and 1 means right; any other value does nothing. The context cast
        // throws ClassCastException unless the calendar lives in a JhZhuanjiadetail.
        if (direction == 0) {
            if (((JhZhuanjiadetail) calendar.mContext).getAjz_calendar_left() != null) {
                ((JhZhuanjiadetail) calendar.mContext).getAjz_calendar_left().performClick();
            }
        } else if (direction == 1) {
            if (((JhZhuanjiadetail) calendar.mContext).getAjz_calendar_right() != null) {
                ((JhZhuanjiadetail) calendar.mContext).getAjz_calendar_right().performClick();
            }
        }
    }

}
