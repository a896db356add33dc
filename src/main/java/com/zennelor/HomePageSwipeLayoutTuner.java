/*
 * After the home page's layout pass, shortens the pull distance that triggers a SwipeRefreshLayout
 * refresh, then unregisters itself so it runs only once.
 */
package com.zennelor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

class HomePageSwipeLayoutTuner implements ViewTreeObserver.OnGlobalLayoutListener{
	
	final HomePage homePage;
	
	HomePageSwipeLayoutTuner(HomePage homePage)
	{
		this.homePage = homePage;
	}
	
	@Override
	public void onGlobalLayout() {
		final DisplayMetrics metrics = homePage.getResources().getDisplayMetrics();
		final float defaultDistance = 150 * metrics.density;// convert to px
		// Uses the smaller of 60% of the parent's height and 150dp. For example, density 2 with a
		// 400px parent gives min(240, 300) = 240px.
		float mDistanceToTriggerSync = Math.min(
				((View) homePage.mSwipeLayout.getParent()).getHeight() * 0.6f, defaultDistance);
		try {
			// Writes mDistanceToTriggerSync by reflection. If that fails, the stack trace is
			// printed and the widget keeps its own distance.
			Field f = SwipeRefreshLayout.class.getDeclaredField("mDistanceToTriggerSync");
			f.setAccessible(true);
			f.setFloat(homePage.mSwipeLayout, mDistanceToTriggerSync);
		} catch (Exception e) {
			e.printStackTrace();
		}
		homePage.mSwipeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
	
}
