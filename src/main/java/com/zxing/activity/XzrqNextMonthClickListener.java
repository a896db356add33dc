/*
 * Steps the XzrqShangmen calendar forward one month. The right arrow is hidden, the left label
 * shows the current month and the centre shows the next month.
 */
package com.zxing.activity;

import android.view.View;

import java.util.Calendar;

class XzrqNextMonthClickListener implements View.OnClickListener {
	final XzrqShangmen activity;

	XzrqNextMonthClickListener(XzrqShangmen shangmen) {
		this.activity=shangmen;
	}

	@Override
	public void onClick(View v) {
		// mCalendar is reset to now on each click, so the labels depend on today's date and not on
		// earlier navigation.
		activity.mCalendar = Calendar.getInstance();
		activity.ajz_calendar_right.setVisibility(View.GONE);
		activity.ajz_calendar_left.setVisibility(View.VISIBLE);
		activity.ajz_calendar_left.setText(activity.monthFormat
				.format(activity.mCalendar.getTime()));
		// Incrementing after the left label is set makes the labels read M on the left and M+1 in
		// the centre.
		activity.mCalendar.add(Calendar.MONTH, 1);
		activity.ajz_calendar_center.setText(activity.centerFormat
				.format(activity.mCalendar.getTime()));
		activity.calendar.nextMonth();
		activity.calendar.setFlingLeftEnbled(false);
		activity.calendar.setFlingRightEnbled(true);
	}
}
