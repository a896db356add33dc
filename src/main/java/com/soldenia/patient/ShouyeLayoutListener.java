/*
 * After the first layout pass, sets ShouyeActivity's swipe-refresh trigger distance to the smaller
 * of 150 dp and 60% of the parent's height, then unregisters itself.
 */
package com.soldenia.patient;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

class ShouyeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShouyeActivity activity;

    ShouyeLayoutListener(ShouyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

        Float indicatorHeight = metrics.density * 150;
        // For example, density 3 gives 450 px, and a 600 px parent gives 360 px, so 360 is used.
        Float indicatorPosition = ((View) activity.mSwipeLayout.getParent()).getHeight() * 0.6F;

        try {
            Field f = SwipeRefreshLayout.class.getDeclaredField("mDistanceToTriggerSync");
            f.setAccessible(true);
            f.setFloat(activity.mSwipeLayout, Math.min(indicatorPosition, indicatorHeight));
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.mSwipeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
