/*
 * Reacts to a tap on a day of the expert detail calendar. A day from the adjacent month only pages
 * the calendar there. A day in the shown month toggles: if it has no background entry it is
 * highlighted after removeAllBgColor, the popup opens, the first matching dateList slot fills the
 * time and location texts, and the first matching calendarTypeTime entry reveals one of three
 * price rows with its amount. If it already has an entry it is cleared and the popup hidden.
 * onCalendarNorClick only shows a toast.
 */
package com.soldenia.patient.jiahao;

import android.view.View;
import android.widget.Toast;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.JhLimitDateTime;
import com.soldenia.patient.domain.LimitDateTime;
import com.soldenia.patient.utils.L;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JhZhuanjiadetail.java 点击日历触发的接口匿名内部类
 */
class CalendarDayClickListener implements KCalendar.OnCalendarClickListener {
    final JhZhuanjiadetail activity;
    /**
     * Raw list whose elements are cast to JhLimitDateTime; any other element type throws
     * ClassCastException during the lookup.
     */
    final List dateList;

    CalendarDayClickListener(JhZhuanjiadetail a, List d) {
        this.activity = a;
        this.dateList = d;
    }

    @Override
    public void onCalendarClick(int row, int col, String date) {
        // Takes the text between the first and last '-', i.e. the month of a yyyy-MM-dd style
        // string: a middle field of 03 gives dateTemp 3. A string without two dashes makes
        // parseInt or substring throw.
        int dateTemp = Integer.parseInt(date.substring(
                date.indexOf("-") + 1,
                date.lastIndexOf("-")));
        // Previous-month test: shown month 4 and tapped month 3 differ by 1; shown month 1 and
        // tapped month 12 give 1 - 12 = -11, which covers the year wrap.
        if ((activity.calendar.getCalendarMonth() - dateTemp) == 1
                || (activity.calendar.getCalendarMonth() - dateTemp) == -11) {
            activity.calendar.lastMonth();

        } else if ((dateTemp - activity.calendar.getCalendarMonth()) == 1
                || (dateTemp - activity.calendar.getCalendarMonth()) == -11) {
            // Next-month test, mirrored: shown 3 and tapped 4 give 1; shown 12 and tapped 1 give 1
            // - 12 = -11.
            activity.calendar.nextMonth();

        } else {
            // A null map value means this day is not yet highlighted, so this branch selects it;
            // the else branch deselects.
            if (activity.calendar.getDayBgColorMap().get(date) == null) {
				/* 如果不存在于dayBgColor这个map中 */
                activity.calendar.removeAllBgColor();
                activity.calendar.setCalendarDayBgColor(date,
                        R.drawable.calendar_selected_bg);
                // The popup opens with all three price rows hidden; at most one is made visible
                // again below.
                activity.ll_popup.setVisibility(View.VISIBLE);
                activity.guojihao.setVisibility(View.GONE);
                activity.texuhao.setVisibility(View.GONE);
                activity.menzhenhao.setVisibility(View.GONE);

                // datekey ends as the last key the map iteration yields; an empty map leaves it
                // empty and the slot lookup is skipped.
                String datekey = "";
                if (activity.calendar.getDayBgColorMap().size() > 0) {
                    for (Map.Entry<String, Integer> entry : activity.calendar.getDayBgColorMap().entrySet()) {
                        datekey = entry.getKey();
                        L.i(JhZhuanjiadetail.TAG, "" + datekey);
                    }
                }
                if (datekey != null && datekey.length() > 0) {
                    // The label lets the inner price loop leave both loops at once after its first
                    // match.
                    loop:
                    for (Iterator it = dateList.iterator(); it.hasNext(); ) {
                        JhLimitDateTime dt = (JhLimitDateTime) it
                                .next();
                        // appointDate is in seconds and already a long, so the multiply by 1000
                        // does not overflow int.
                        Date d = new Date(dt
                                .getAppointDate() * 1000);

                        // A slot matches when the activity's ft formatting of its appointment time
                        // ends with datekey; only the first matching slot is used.
                        if (activity.ft.format(d).endsWith(datekey)) {
                            activity.selectedItem = dt;

                            StringBuffer shijian = new StringBuffer();
                            shijian.append(activity.allFormat.format(d));
                            // Only one start time is appended, by priority morning, afternoon,
                            // evening; a slot with none of the three flags shows the date alone.
                            if (dt.getCanMorning() == 1) {
                                shijian.append("  09:00");
                            } else if (dt.getCanAfternoon() == 1) {
                                shijian.append("  13:00");
                            } else if (dt.getCanEvening() == 1) {
                                shijian.append("  19:00");
                            }
                            activity.ajz_shijian_tv.setText(shijian
                                    .toString());
                            activity.ajz_didian_tv.setText(dt
                                    .getWorkLocation());

                            // Second pass over calendarTypeTime finds the price entry for the same
                            // day, matched the same way by suffix.
                            List days = activity.calendarTypeTime;
                            for (Iterator it1 = days.iterator(); it1
                                    .hasNext(); ) {
                                LimitDateTime day = (LimitDateTime) it1
                                        .next();
                                Date d1 = new Date(
                                        day
                                                .getAppointDate() * 1000);
                                if (activity.ft.format(d1).endsWith(
                                        datekey)) {
                                    // numberType 0, 1 and 2 each reveal their own row and amount
                                    // field; any other value leaves all three hidden.
                                    int numberType = day.getNumberType();
                                    if (numberType == 0) {
                                        activity.guojihao
                                                .setVisibility(View.VISIBLE);
                                        activity.et_guojihao_jine
                                                .setText(String
                                                        .valueOf(day
                                                                .getAmount()));
                                    } else if (numberType == 1) {
                                        activity.texuhao
                                                .setVisibility(View.VISIBLE);
                                        activity.et_texuhao_jine
                                                .setText(String
                                                        .valueOf(day
                                                                .getAmount()));
                                    } else if (numberType == 2) {
                                        activity.menzhenhao
                                                .setVisibility(View.VISIBLE);
                                        activity.et_menzhenhao_jine
                                                .setText(String
                                                        .valueOf(day
                                                                .getAmount()));
                                    }
									/* 跳出点击日期数据循环 */
                                    break loop;
                                }
                            }
                            // Reached when the slot matched but no price entry did, so the search
                            // still stops at the first matching slot.
                            break;
                        }

                    }
                }

            } else {
				/* 如果存在于dayBgColor这个map中 */
                activity.calendar.getDayBgColorMap().remove(date);
                // The tapped day's key has just been removed; after setCalendarDate the popup
                // hides and selectedItem is cleared so no slot stays chosen.
                activity.calendar.setCalendarDate();
                activity.ll_popup.setVisibility(View.GONE);

                activity.selectedItem = null;
            }
            // Stored for both selection and deselection, but not for month-paging taps.
            activity.date = date;
        }
    }

    @Override
    public void onCalendarNorClick() {
        // No date is passed to this callback, so the toast appends the date last stored by
        // onCalendarClick.
        Toast.makeText(activity, "不可选" + activity.date, Toast.LENGTH_SHORT).show();

    }
}
