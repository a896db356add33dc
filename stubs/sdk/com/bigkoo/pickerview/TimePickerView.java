/*
 * Stand-in for bigkoo pickerview's TimePickerView (the library is not served).
 * A dialog with Android's DatePicker (spinners), limited to the years given to setRange, opening on
 * the date given to setTime. Its OK button (android.R.id.button1) hands the chosen day, at
 * midnight, to the OnTimeSelectListener; cancel or back closes it without a call.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

	public enum Type {
		YEAR_MONTH_DAY
	}

	public interface OnTimeSelectListener {

		void onTimeSelect(Date date);
	}

	private final Context context;
	private String title;
	private Date time = new Date();
	private int startYear;
	private int endYear;
	private boolean cancelable = true;
	private OnTimeSelectListener listener;
	private AlertDialog dialog;

	public TimePickerView(Context context, Type type) {
		this.context = context;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTime(Date time) {
		this.time = time != null ? time : new Date();
	}

	public void setRange(int startYear, int endYear) {
		this.startYear = startYear;
		this.endYear = endYear;
	}

	/** Android's DatePicker has no wrapping setting, so this changes nothing. */
	public void setCyclic(boolean cyclic) {
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public void setOnTimeSelectListener(OnTimeSelectListener listener) {
		this.listener = listener;
	}

	public void show() {
		if (dialog != null && dialog.isShowing()) {
			return;
		}
		final DatePicker picker = new DatePicker(context);
		picker.setCalendarViewShown(false);
		picker.setSpinnersShown(true);
		if (startYear > 0 && endYear >= startYear) {
			Calendar min = Calendar.getInstance();
			min.clear();
			min.set(startYear, Calendar.JANUARY, 1);
			Calendar max = Calendar.getInstance();
			max.clear();
			max.set(endYear, Calendar.DECEMBER, 31);
			picker.setMinDate(min.getTimeInMillis());
			picker.setMaxDate(max.getTimeInMillis());
		}
		Calendar start = Calendar.getInstance();
		start.setTime(time);
		picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
		dialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setView(picker)
				.setCancelable(cancelable)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						picker.clearFocus();
						Calendar chosen = Calendar.getInstance();
						chosen.clear();
						chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
						time = chosen.getTime();
						if (listener != null) {
							listener.onTimeSelect(time);
						}
					}
				})
				.setNegativeButton("取消", null)
				.create();
		dialog.show();
	}
}
