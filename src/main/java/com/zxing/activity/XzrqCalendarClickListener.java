/*
 * Handles taps on the XzrqShangmen calendar. A tap on a day from the neighbouring month pages the
 * calendar, a tap on the marked day clears it, and a tap on another day marks it and picks a slot
 * from the matching JhLimitDateTime. Results are written straight into the activity's fields
 * (dateTime, selectedItem, times, date) and its views.
 */
package com.zxing.activity;

import android.view.View;
import android.widget.Toast;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.JhLimitDateTime;
import com.soldenia.patient.utils.L;

import java.util.Date;
import java.util.List;
import java.util.Map;

class XzrqCalendarClickListener implements SmzlCalendar.OnCalendarClickListener {
			final XzrqShangmen activity;
			final List items;
			
			XzrqCalendarClickListener(XzrqShangmen shangmen,
					List items) {
				this.activity=shangmen;
				this.items=items;
			}

			@Override
			public void onCalendarClick(int row, int col, String dateFormat) {
				// The month is the text between the first and last "-"; a value with 03 there
				// gives 3, and non-numeric text makes parseInt throw.
				int month = Integer.parseInt(dateFormat.substring(
						dateFormat.indexOf("-") + 1,
						dateFormat.lastIndexOf("-")));

				// A difference of 1 means the previous month; -11 covers the year wrap, a January
				// calendar with a December day tapped (1 - 12).
				if (activity.calendar.getCalendarMonth() - month == 1//跨年跳转
						|| activity.calendar.getCalendarMonth() - month == -11) {
					activity.calendar.lastMonth();

				} else if (month - activity.calendar.getCalendarMonth() == 1 //跨年跳转
						|| month - activity.calendar.getCalendarMonth() == -11) {
					activity.calendar.nextMonth();

				} else {
					// A day already in the colour map counts as selected, so tapping it again
					// clears the selection, hides the popup and resets selectedItem.
					if(activity.calendar.getDayBgColorMap().get(dateFormat)!=null){
						activity.calendar.getDayBgColorMap().remove(dateFormat);
						activity.calendar.setCalendarDate();
						activity.ll_popup.setVisibility(View.GONE);
						activity.selectedItem = null;
					} else {

						// Clearing every colour first means only the newly tapped day stays
						// marked.
						activity.calendar.removeAllBgColor();
						activity.calendar.setCalendarDayBgColor(dateFormat,
								R.drawable.calendar_selected_bg);

						activity.ll_popup.setVisibility(View.VISIBLE);
						String selectedDate = "";
						// The loop keeps the last key it visits as selectedDate.
						if (activity.calendar.getDayBgColorMap().size() > 0) {
							for (Map.Entry<String, Integer> entry : activity.calendar
									.getDayBgColorMap().entrySet()) {
								selectedDate = entry.getKey();
								L.i(XzrqShangmen.TAG, selectedDate + "");
							}
						}
										
						if(selectedDate != null && selectedDate.length() > 0) {
							for (Object object : items) {
								JhLimitDateTime item=(JhLimitDateTime)object;
								// getAppointDate is treated as seconds and multiplied by 1000 for
								// Date; for example, 1,000,000 becomes 1,000,000,000 ms.
								Date date = new Date(item.getAppointDate() * 1000l);
								String OptionDate = activity.ft.format(date);
								// Matching uses endsWith on the ft-formatted date, and the loop
								// does not stop, so the last matching item wins.
								if(OptionDate.endsWith(selectedDate)){
									activity.dateTime=item.getAppointDate();
									activity.selectedItem = item;
									StringBuffer sb = new StringBuffer();
									sb.append(activity.allFormat.format(date));
									// Slots are checked in the order morning, afternoon, evening;
									// the first open one sets times to 0, 1 or 2 and gets the
									// icon, and if none is open times is left unchanged.
									if (item.getCanMorning() == 1) {
										activity.times = 0;
										sb.append("  09:00");
										clearTimeIcons();
										activity.wenzhenduihao();
										activity.iv_shangwu.setCompoundDrawables(activity.drawable,
												null, null, null);
									} else if (item.getCanAfternoon() == 1) {
										activity.times = 1;
										clearTimeIcons();
										activity.wenzhenduihao();
										activity.iv_xiawu.setCompoundDrawables(activity.drawable,
												null, null, null);
									} else if (item.getCanEvening() == 1) {
										activity.times = 2;
										clearTimeIcons();
										activity.iv_wanshang.setCompoundDrawables(activity.drawable,
												null, null, null);
									}
								} 
							}
						}
					}
					// date is updated for both select and deselect taps, but not when the tap only
					// paged the month.
					activity.date = dateFormat;// 最后返回给全局 date
				}
			}

			/**
			 * Removes the icons from all three slot views, so the next one set is the only marked
			 * slot.
			 */
			private void clearTimeIcons() {
				activity.iv_shangwu.setCompoundDrawables(null, null, null, null);
				activity.iv_xiawu.setCompoundDrawables(null, null, null, null);
				activity.iv_wanshang.setCompoundDrawables(null, null, null, null);
			}

			@Override
			public void onCalendarNorClick() {
				// Runs for days the calendar reports as not clickable; the toast text ends with
				// the last stored date.
				Toast.makeText(activity, "不可选"+activity.date, Toast.LENGTH_SHORT).show();
			}

}
