/*
 * Turns a click on a day cell into a row and column by finding the cell among its parent row's
 * children and that row among the table's children, then passes both and the matching dates entry
 * to the calendar's listener.
 */
package com.soldenia.patient.jiahao;

import android.view.View;
import android.view.ViewGroup;

/**
 * KCalendar.java 日历中具体天数的点击接口匿名内部类
 */
class CalendarDayClickListener2 implements View.OnClickListener {
    final KCalendar calendar;

    CalendarDayClickListener2(KCalendar c) {
        this.calendar = c;
    }

    @Override
    public void onClick(View v) {
        ViewGroup currentLinearLayout = (ViewGroup) v.getParent();
        int currentDay = 0;
        // A view not found among the children leaves the index at 0, so such a click reports
        // column 0.
        for (int j = 0; j < currentLinearLayout.getChildCount(); j++) {
            if (v.equals(currentLinearLayout.getChildAt(j))) {
                currentDay = j;
                break;
            }
        }
        ViewGroup currentTableLayout = (ViewGroup) currentLinearLayout.getParent();
        int currentRow = 0;
        for (int i = 0; i < currentTableLayout.getChildCount(); i++) {
            if (currentLinearLayout.equals(currentTableLayout.getChildAt(i))) {
                currentRow = i;
                break;
            }
        }
        // With no listener registered the click is dropped; dates must have the same shape as the
        // table or indexing throws.
        if (calendar.onCalendarClickListener != null) {
            calendar.onCalendarClickListener.onCalendarClick(currentRow,
                    currentDay, calendar.dates[currentRow][currentDay]);
        }
    }

}
