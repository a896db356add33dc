/*
 * Once the layout has been measured, sets the pull distance at which the fragment's
 * SwipeRefreshLayout starts a refresh. It writes the private mDistanceToTriggerSync field through
 * reflection, then unregisters itself so this runs only once.
 */
package com.zxing.activity;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

class SwipeRefreshTriggerListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final VpSimpleFragment fragment;

	SwipeRefreshTriggerListener(VpSimpleFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * removeOnGlobalLayoutListener needs API level 16, which is why the NewApi lint check is
	 * suppressed.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		DisplayMetrics displayMetrics = fragment.getResources()
				.getDisplayMetrics();
		// The distance is the smaller of 60% of the parent's height and 150 dp. Example: a 500 px
		// parent at density 2 gives min(300, 300) = 300 px.
		Float distane = Math.min(
				((View) fragment.mSwipeLayout.getParent()).getHeight() * 0.6f,
				displayMetrics.density * 150);
		Field field;
		try {
			field = SwipeRefreshLayout.class
					.getDeclaredField("mDistanceToTriggerSync");
			field.setAccessible(true);
			field.setFloat(fragment.mSwipeLayout, distane); // 这里就是改变后的滑动距离
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 改变距离之后移除这个监听
		fragment.mSwipeLayout.getViewTreeObserver()
				.removeOnGlobalLayoutListener(this);
	}
}
