/*
 * One-shot layout callback that lowers the pull distance needed to trigger a SwipeRefreshLayout
 * refresh by writing its private mDistanceToTriggerSync field through reflection.
 */
package com.soldenia.patient.activity;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

class SpecialistLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final SpecialistDetailActivity activity;
	
	SpecialistLayoutListener(SpecialistDetailActivity activity){
		this.activity=activity;
	}
    @SuppressLint("NewApi")
	@Override
    public void onGlobalLayout() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Takes the smaller of 60% of the parent height and 150 dp; for example, a 1000 px parent
        // at density 2 gives min(600, 300) = 300.
        final Float mDistanceToTriggerSync = Math.min(
                ((View) activity.mSwipeLayout.getParent()).getHeight() * 0.6f,
                150 * metrics.density);
        try {// 反射修改SwipeRefreshLayout的私有变量：mDistanceToTriggerSync
             Field field = SwipeRefreshLayout.class
                     .getDeclaredField("mDistanceToTriggerSync");
             field.setAccessible(true);
             field.setFloat(activity.mSwipeLayout, mDistanceToTriggerSync); // 修改
                                                                                // 默认
        } catch (Exception e) {
             e.printStackTrace();
        }
        // Unregistered after the first pass so the field is written only once.
        activity.mSwipeLayout.getViewTreeObserver()
                 .removeOnGlobalLayoutListener(this);
    }
}
