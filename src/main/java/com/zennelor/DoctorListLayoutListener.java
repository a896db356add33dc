/*
 * Once the layout has measured sizes, sets the pull distance that triggers a refresh in the
 * fragment's SwipeRefreshLayout.
 */
package com.zennelor;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

class DoctorListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

	final DoctorListFragment fragment;
	DoctorListLayoutListener(DoctorListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressLint("NewApi")
	public void onGlobalLayout() {
		DisplayMetrics metrics = fragment.getResources().getDisplayMetrics();
		// The distance is the smaller of 60% of the parent height and 150 dp, e.g. a 400 px parent
		// at density 2 gives min(240, 300) = 240 px.
		float maxDistance = Math.min(((View) fragment.mSwipeLayout.getParent()).getHeight() * 0.6F, 150.0F * metrics.density);
		try {
			// The trigger distance is private in SwipeRefreshLayout, so it is set by reflection
			Field filed = SwipeRefreshLayout.class.getDeclaredField("mDistanceToTriggerSync");
			filed.setAccessible(true);
			filed.setFloat(fragment.mSwipeLayout, maxDistance);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The listener removes itself after the first layout pass, so the distance is computed
		// once. Removal happens even if reflection failed, which leaves the default distance in
		// place.
		fragment.mSwipeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
