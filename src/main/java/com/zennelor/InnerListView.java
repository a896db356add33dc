/*
 * Lets a ListView scroll inside a ScrollView: while a gesture on the list is under way, it asks
 * the parent ScrollView not to intercept touches, and it releases the parent when the gesture ends
 * or is cancelled.
 */
package com.zennelor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class InnerListView extends ListView {

	public InnerListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public InnerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InnerListView(Context context) {
		super(context);
	}
	
	
	/**
	 * Must be set through setScrollView before the first touch arrives, since setParentScrollAble
	 * uses it directly.
	 */
	ScrollView parentScrollView ;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				setParentScrollAble(false);//子ListView touch时，父ScrollView不能滑动
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				setParentScrollAble(true);//子ListView不能touch时，父ScrollView能滑动
				break;
			default:
				break;
		}

		// Interception by the list itself is left to ListView unchanged.
		return super.onInterceptTouchEvent(ev);
	}

	private void setParentScrollAble(boolean flag) {
		parentScrollView.requestDisallowInterceptTouchEvent(!flag);
	}

	public void setScrollView(ScrollView parentScrollView) {
		this.parentScrollView = parentScrollView;
	}
}
