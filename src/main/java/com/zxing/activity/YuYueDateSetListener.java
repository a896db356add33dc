/*
 * Stores the date chosen in the DatePickerDialog in the activity's shared calendar and shows it on
 * btn_time.
 */
package com.zxing.activity;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

class YuYueDateSetListener implements DatePickerDialog.OnDateSetListener {
	final YuYueGuaHaoActivity activity;

	YuYueDateSetListener(YuYueGuaHaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// monthOfYear is zero-based, as Calendar.set expects, so the value is passed on unchanged.
		activity.calendar.set(year, monthOfYear, dayOfMonth);
		activity.btn_time.setText(DateFormat.format("yyy-MM-dd", activity.calendar));
	}
}
