/*
 * ScrollView that leaves horizontal drags to its children. It records the touch-down point and
 * stops intercepting once a move strays sideways past the system touch slop.
 */
package com.soldenia.patient.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	private int mTouchSlop;

	public MyScrollView(Context context) {
		super(context);
		init(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// 获取最小滑动距离
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	float downX, downY;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float moveX;
			moveX = ev.getX();

			// For example, with a slop of 16 px a 20 px sideways move is not intercepted, while
			// smaller moves fall through to ScrollView's own decision.
			float xDiff = Math.abs(moveX - downX);
			// 横向滑动时不拦截
			if (xDiff > mTouchSlop) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

}
