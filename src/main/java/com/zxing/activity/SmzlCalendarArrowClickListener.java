/*
 * Click handler for the calendar's month arrows that replays a click on the host screen's left or
 * right button, so the arrow runs whatever listener that button has.
 */
package com.zxing.activity;

import android.view.View;

/**
 * Arrow click: forwards to the host's left (0) or right (1) month button.
 */
class SmzlCalendarArrowClickListener implements View.OnClickListener {
	final SmzlCalendar calendar;
	final int direction;

	SmzlCalendarArrowClickListener(SmzlCalendar calendar, int direction) {
		this.calendar = calendar;
		this.direction = direction;
	}

	@Override
	public void onClick(View v) {
		// mContext must be an XzrqShangmen or the cast throws ClassCastException; a missing
		// button, or a direction other than 0 or 1, does nothing.
		if (direction == 0) {
			if (((XzrqShangmen) calendar.mContext).getAjz_calendar_left() != null) {
				((XzrqShangmen) calendar.mContext).getAjz_calendar_left().performClick();
			}
		} else if (direction == 1) {
			if (((XzrqShangmen) calendar.mContext).getAjz_calendar_right() != null) {
				((XzrqShangmen) calendar.mContext).getAjz_calendar_right().performClick();
			}
		}
	}
}
