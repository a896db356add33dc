/*
 * Sets the pull distance of the fragment's SwipeRefreshLayout after layout, when the parent's
 * height is known, then unregisters itself so it runs only once. The value is written by
 * reflection into the layout's private field. Any failure is printed and the default distance
 * stays.
 */
package com.zxing.newui;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

class SwipeDistanceListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final VpSimpleFragment2 fragment;
	SwipeDistanceListener(VpSimpleFragment2 fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * removeOnGlobalLayoutListener needs API 16, and this annotation silences the lint check for
	 * it.
	 */
	@SuppressLint("NewApi")
	
	@Override
	public void onGlobalLayout() {
		DisplayMetrics displayMetrics = fragment.getResources().getDisplayMetrics();
		View parent = (View) fragment.mSwipeLayout.getParent();
		// Uses the smaller of 60% of the parent height and 150dp. A parent of 800px at density 2
		// gives min(480, 300) = 300px.
		Float scrollDistance = Math.min(parent.getHeight() * 0.6f, 150f * displayMetrics.density);

		// Sets the pull distance that triggers a refresh through the private field
		Field field;
		try {
			field = SwipeRefreshLayout.class.getDeclaredField("mDistanceToTriggerSync");
			field.setAccessible(true);
			field.setFloat(fragment.mSwipeLayout, scrollDistance);
		} catch (Exception e) {
			e.printStackTrace();
		}

		fragment.mSwipeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
