/*
 * Turns a click on a day cell into grid coordinates by locating the cell among its row's children
 * and the row among its parent's children, then passes both indexes and the matching entry of the
 * calendar's dates table to the click listener.
 */
package com.zxing.activity;

import android.view.View;
import android.view.ViewGroup;

/**
 * Day cell click: finds the cell's row and column and reports the date to the calendar listener.
 */
class SmzlCalendarDayClickListener implements View.OnClickListener {
	final SmzlCalendar calendar;

	SmzlCalendarDayClickListener(SmzlCalendar calendar) {
		this.calendar = calendar;
	}

	@Override
	public void onClick(View v) {
		ViewGroup row = (ViewGroup) v.getParent();//哪个item
		int indexColumn = 0;
		// Linear search by equals; for example, the third child gives column 2.
		for (indexColumn = 0; indexColumn < row.getChildCount(); indexColumn++) {
			if (v.equals(row.getChildAt(indexColumn))) {
				break;
			}
		}
		// A cell not found among the row's children would leave the index at the child count, so
		// it falls back to 0 instead of overrunning dates.
		if (indexColumn >= row.getChildCount()) {
			indexColumn = 0;
		}

		ViewGroup temp = (ViewGroup) row.getParent();
		int indexRow = 0;
		for (indexRow = 0; indexRow < temp.getChildCount(); indexRow++) {
			if (row.equals(temp.getChildAt(indexRow))) {
				break;
			}
		}
		if (indexRow >= temp.getChildCount()) {
			indexRow = 0;
		}

		// Without a registered listener the click is dropped.
		if (calendar.onCalendarClickListener != null) {
			calendar.onCalendarClickListener.onCalendarClick(indexRow, indexColumn,
					calendar.dates[indexRow][indexColumn]);
		}
	}
}
