/*
 * Customizes KCalendar only through its two listener factories, so the arrows and day taps go to
 * this package's listener classes, each of which is given this calendar.
 */
package com.zxing.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.soldenia.patient.jiahao.KCalendar;

/**
 * 上门服务的预约日历：KCalendar 的月份页，左右按钮和日期点击交给 XzrqShangmen 这边的监听。
 */
public class SmzlCalendar extends KCalendar {

	public SmzlCalendar(Context context) {
		super(context);
	}

	public SmzlCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View.OnClickListener newArrowClickListener(int direction) {
		return new SmzlCalendarArrowClickListener(this, direction);
	}

	@Override
	protected View.OnClickListener newDayClickListener() {
		return new SmzlCalendarDayClickListener(this);
	}

	public void setmContext(XzrqShangmen context) {
		// Assigns the inherited mContext to the booking screen.
		this.mContext = context;
	}
}
