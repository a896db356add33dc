/*
 * onMeasure replaces any height spec that is not EXACTLY before the normal ViewPager measure runs.
 * dispatchTouchEvent sets the parent's intercept flag on every event before normal dispatch.
 */
package com.soldenia.patient.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 首页的ViewPager：高度随页面内容（wrap_content时取最高的一页），
 * and while the user drags it, the pull-to-refresh parent does not take the gesture.
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			int height = 0;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				// UNSPECIFIED lets each child report its full natural height; the incoming AT_MOST
				// spec would cap it.
				child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				height = Math.max(height, child.getMeasuredHeight());
			}
			// With no children the height stays 0 and the pager collapses.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (getParent() != null) {
			int action = ev.getActionMasked();
			// Sent on every event, so the parent may intercept again only after UP or CANCEL; a
			// vertical drag that starts on the pager stays with the pager.
			getParent().requestDisallowInterceptTouchEvent(
					action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(ev);
	}
}
