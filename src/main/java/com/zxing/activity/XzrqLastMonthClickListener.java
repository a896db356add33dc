/*
 * Steps the XzrqShangmen calendar back one month and updates the header. The left arrow is hidden,
 * the centre shows the current month and the right label shows the following month.
 */
package com.zxing.activity;

import android.view.View;

import java.util.Calendar;

class XzrqLastMonthClickListener implements View.OnClickListener {
	final XzrqShangmen activity;

	XzrqLastMonthClickListener(XzrqShangmen shangmen) {
		this.activity=shangmen;
	}

	@Override
	public void onClick(View v) {

		// mCalendar is reset to now on each click, so the labels come from today's month, not from
		// the month on display.
		activity.mCalendar = Calendar.getInstance();
		activity.ajz_calendar_left.setVisibility(View.GONE);
		activity.ajz_calendar_right.setVisibility(View.VISIBLE);
		activity.ajz_calendar_center.setText(activity.centerFormat
				.format(activity.mCalendar.getTime()));
		// The centre label is set before the increment and the right label after it; from current
		// month M they read M and M+1.
		activity.mCalendar.add(Calendar.MONTH, 1);
		activity.ajz_calendar_right.setText(activity.monthFormat
				.format(activity.mCalendar.getTime()));
		activity.calendar.lastMonth();
		// The fling flags are set the opposite way from the next-month listener.
		activity.calendar.setFlingLeftEnbled(true);
		activity.calendar.setFlingRightEnbled(false);
	}

}
