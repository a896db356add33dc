/*
 * Draws a month as a 42-cell grid on one of the two pages held by the ViewFlipper; lastMonth and
 * nextMonth flip to the other page and redraw it. Each setCalendarDate rebuilds dates, day texts,
 * colours, backgrounds and click listeners from the month, marks, background map and minimum date,
 * which is why every setter of these redraws. Swipes and arrows go through the listener from
 * newArrowClickListener.
 */
package com.soldenia.patient.jiahao;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 预约日历：一页显示一个月（6行7列，周日开头），前后月份的日期灰色显示。
 * Dates are "yyyy-MM-dd" strings; dates[row][col] holds the date of each cell of the page shown.
 * Marked days show their mark text under the number; with setMarkedClickOnly(true) only marked days
 * of the month can be chosen, and days before setMaxDay's day never can.
 */
public class KCalendar extends ViewFlipper {

	/** 日期点击回调 */
	public interface OnCalendarClickListener {
		/** 点击了可选的日期（或前后月份的日期） */
		void onCalendarClick(int row, int col, String dateFormat);

		/** 点击了不可选的日期 */
		void onCalendarNorClick();
	}

	/**
	 * Six weeks always suffice: a 31-day month starting on a Saturday needs 6 + 31 = 37 cells.
	 */
	private static final int ROWS = 6;
	private static final int COLS = 7;
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private static final int COLOR_TEXT = Color.parseColor("#333333");
	private static final int COLOR_OTHER_MONTH = Color.parseColor("#cccccc");
	private static final int COLOR_DISABLED = Color.parseColor("#aaaaaa");
	private static final int COLOR_MARK = Color.parseColor("#ff7900");

	// public: the day and arrow listeners of SmzlCalendar (com.zxing.activity) read them too
	public Context mContext;
	public String[][] dates = new String[ROWS][COLS];
	public OnCalendarClickListener onCalendarClickListener;

	/**
	 * Locale.US keeps the digits ASCII, and with this fixed pattern comparing the strings orders
	 * dates by time, which setCalendarDate relies on for the minimum date.
	 */
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	/**
	 * Two pages let the old month slide out while the new one slides in; only the current page is
	 * filled.
	 */
	private final LinearLayout[] pages = new LinearLayout[2];
	private int calendarYear;
	private int calendarMonth; // 1..12
	/**
	 * Per-date background resources; they take precedence over mark backgrounds and apply to cells
	 * of any month.
	 */
	private final Map<String, Integer> dayBgColorMap = new HashMap<String, Integer>();
	/**
	 * Maps a marked date to a background resource id, where 0 marks the date without a background;
	 * marks are only ever added here, never removed.
	 */
	private final Map<String, Integer> marksMap = new HashMap<String, Integer>();
	/**
	 * Replaced whole by setMarksString; the caller's map is kept rather than copied, so later
	 * changes to it show at the next redraw.
	 */
	private Map<String, String> marksString = new HashMap<String, String>();
	private boolean markedClickOnly;
	private String minDateString;
	/**
	 * Both start false, so swipes do nothing until the host enables them.
	 */
	private boolean flingLeftEnabled;
	private boolean flingRightEnabled;
	private GestureDetector gestureDetector;

	public KCalendar(Context context) {
		super(context);
		init(context);
	}

	public KCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		// The pages must exist before setCalendarDate, which draws into getCurrentView; the first
		// page added is the current one.
		for (int i = 0; i < pages.length; i++) {
			pages[i] = buildPage(context);
			addView(pages[i]);
		}
		Calendar today = Calendar.getInstance();
		calendarYear = today.get(Calendar.YEAR);
		calendarMonth = today.get(Calendar.MONTH) + 1;
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// A missing down event or a mostly vertical fling is left to other handlers.
				if (e1 == null || Math.abs(velocityX) < Math.abs(velocityY)) {
					return false;
				}
				float dx = e2.getX() - e1.getX();
				// More than 100 px of leftward travel counts as a swipe to the next month, and it
				// goes through the same listener as the arrow button.
				if (dx < -100 && flingLeftEnabled) {
					// 向左滑：下一个月
					newArrowClickListener(1).onClick(KCalendar.this);
					return true;
				} else if (dx > 100 && flingRightEnabled) {
					newArrowClickListener(0).onClick(KCalendar.this);
					return true;
				}
				return false;
			}
		});
		setCalendarDate();
	}

	/** 一页：星期标题 + 6行日期（日期行单独放在一个容器里，行下标即dates的行号） */
	private LinearLayout buildPage(Context context) {
		// Child 0 is the week header and child 1 the table of rows; in each cell, child 0 is the
		// day number and child 1 the mark, the indexes that setCalendarDate reads back.
		LinearLayout page = new LinearLayout(context);
		page.setOrientation(LinearLayout.VERTICAL);
		LinearLayout week = new LinearLayout(context);
		for (int col = 0; col < COLS; col++) {
			TextView tv = new TextView(context);
			tv.setText(WEEK[col]);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(COLOR_TEXT);
			week.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		page.addView(week);
		LinearLayout table = new LinearLayout(context);
		table.setOrientation(LinearLayout.VERTICAL);
		for (int row = 0; row < ROWS; row++) {
			LinearLayout line = new LinearLayout(context);
			for (int col = 0; col < COLS; col++) {
				LinearLayout cell = new LinearLayout(context);
				cell.setOrientation(LinearLayout.VERTICAL);
				cell.setGravity(Gravity.CENTER);
				TextView day = new TextView(context);
				day.setGravity(Gravity.CENTER);
				TextView mark = new TextView(context);
				mark.setGravity(Gravity.CENTER);
				mark.setTextSize(10);
				mark.setTextColor(COLOR_MARK);
				cell.addView(day);
				cell.addView(mark);
				line.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
			table.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					0, 1));
		}
		page.addView(table, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		return page;
	}

	/** 按当前年月重画显示的这一页 */
	public void setCalendarDate() {
		LinearLayout table = (LinearLayout) ((LinearLayout) getCurrentView()).getChildAt(1);
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(calendarYear, calendarMonth - 1, 1);
		// 回到本页第一格（周日）
		cal.add(Calendar.DAY_OF_MONTH, -(cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
		// Example: if the 1st is a Wednesday (DAY_OF_WEEK 4), the grid starts 3 days earlier; if
		// the 1st is a Sunday, it is the first cell.
		for (int row = 0; row < ROWS; row++) {
			LinearLayout line = (LinearLayout) table.getChildAt(row);
			for (int col = 0; col < COLS; col++) {
				String date = format.format(cal.getTime());
				dates[row][col] = date;
				boolean thisMonth = cal.get(Calendar.MONTH) == calendarMonth - 1;
				LinearLayout cell = (LinearLayout) line.getChildAt(col);
				TextView day = (TextView) cell.getChildAt(0);
				TextView mark = (TextView) cell.getChildAt(1);
				day.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
				mark.setText(thisMonth && marksString.get(date) != null ? marksString.get(date) : "");

				// Example: with the minimum set to the 10th, the 9th is disabled and greyed, and
				// so is any unmarked day of the month when markedClickOnly is on.
				boolean enabled = thisMonth
						&& (minDateString == null || date.compareTo(minDateString) >= 0)
						&& (!markedClickOnly || marksMap.containsKey(date));
				if (!thisMonth) {
					day.setTextColor(COLOR_OTHER_MONTH);
				} else {
					day.setTextColor(enabled ? COLOR_TEXT : COLOR_DISABLED);
				}

				Integer bg = dayBgColorMap.get(date);
				Integer markBg = marksMap.get(date);
				// Every branch sets a background, because cells are reused from month to month and
				// would otherwise keep their last one.
				if (bg != null) {
					cell.setBackgroundResource(bg);
				} else if (thisMonth && markBg != null && markBg != 0) {
					cell.setBackgroundResource(markBg);
				} else {
					cell.setBackgroundColor(Color.TRANSPARENT);
				}

				// Days of the neighbouring months always get the day listener, while disabled days
				// of this month report onCalendarNorClick.
				if (!thisMonth || enabled) {
					cell.setOnClickListener(newDayClickListener());
				} else {
					cell.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (onCalendarClickListener != null) {
								onCalendarClickListener.onCalendarNorClick();
							}
						}
					});
				}
				cal.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
	}

	/** 上一个月(0)/下一个月(1)：转给宿主页面的左右按钮 */
	protected View.OnClickListener newArrowClickListener(int direction) {
		// Protected, so a subclass can supply its own listener for both swipes and arrows.
		return new CalendarArrowClickListener(this, direction);
	}

	/** 本月可选日期格子的点击 */
	protected View.OnClickListener newDayClickListener() {
		return new CalendarDayClickListener2(this);
	}

	/** 当前显示的月份，1..12 */
	public int getCalendarMonth() {
		return calendarMonth;
	}

	public void lastMonth() {
		if (calendarMonth == 1) {
			calendarMonth = 12;
			calendarYear--;
		} else {
			calendarMonth--;
		}
		// The new page slides in from the left while the old one leaves to the right.
		setInAnimation(slide(-1f, 0f));
		setOutAnimation(slide(0f, 1f));
		// showNext toggles between the two pages; it must come before setCalendarDate, which draws
		// the page that is now current.
		showNext();
		setCalendarDate();
	}

	public void nextMonth() {
		if (calendarMonth == 12) {
			calendarMonth = 1;
			calendarYear++;
		} else {
			calendarMonth++;
		}
		setInAnimation(slide(1f, 0f));
		setOutAnimation(slide(0f, -1f));
		showNext();
		setCalendarDate();
	}

	private Animation slide(float fromX, float toX) {
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
				Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		animation.setDuration(300);
		return animation;
	}

	/** 被设了背景的日期 → 背景资源 */
	public Map<String, Integer> getDayBgColorMap() {
		// The live map is returned, so changes made through it show only at the next redraw.
		return dayBgColorMap;
	}

	public void removeAllBgColor() {
		dayBgColorMap.clear();
		setCalendarDate();
	}

	/** 给某一天设背景资源 */
	public void setCalendarDayBgColor(String date, int resId) {
		dayBgColorMap.put(date, resId);
		setCalendarDate();
	}

	/** 早于这一天的日期不可选 */
	public void setMaxDay(Date day) {
		// null removes the limit; only the date part counts, since the day is formatted as
		// yyyy-MM-dd.
		minDateString = day == null ? null : format.format(day);
		setCalendarDate();
	}

	/** 日期下方显示的标记文字 */
	public void setMarksString(Map<String, String> marks) {
		marksString = marks == null ? new HashMap<String, String>() : marks;
		setCalendarDate();
	}

	/** true时本月只有被标记的日期可选 */
	public void setMarkedClickOnly(boolean markedClickOnly) {
		this.markedClickOnly = markedClickOnly;
		setCalendarDate();
	}

	/** 标记一批日期；id为标记背景资源，0表示只标记不换背景 */
	public void addMarks(List<String> dateList, int id) {
		// dateList must not be null; a date marked again takes the newer id.
		for (String date : dateList) {
			marksMap.put(date, id);
		}
		setCalendarDate();
	}

	public void setFlingLeftEnbled(boolean enabled) {
		this.flingLeftEnabled = enabled;
	}

	public void setFlingRightEnbled(boolean enabled) {
		this.flingRightEnabled = enabled;
	}

	public void setOnCalendarClickListener(OnCalendarClickListener listener) {
		this.onCalendarClickListener = listener;
	}

	public void setmContext(JhZhuanjiadetail context) {
		this.mContext = context;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		// The detector only watches the events; super still dispatches them, so a tap still
		// reaches the cell listeners.
		return super.dispatchTouchEvent(ev);
	}
}
