/*
 * After the first layout pass, sets the pull distance that triggers ShouyeActivity2's swipe
 * refresh to the smaller of 150 dp and 60% of the layout's parent height. Then it unregisters
 * itself.
 */
package com.soldenia.patient;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

class ShouyeActivity2LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShouyeActivity2 activity;

    ShouyeActivity2LayoutListener(ShouyeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

        Float indicatorHeight = metrics.density * 150;
        // For example, density 2 gives 300 px, and a 400 px parent gives 240 px, so 240 is used.
        Float indicatorPosition = ((View) activity.mSwipeLayout.getParent()).getHeight() * 0.6F;

        try {
            Field f = SwipeRefreshLayout.class.getDeclaredField("mDistanceToTriggerSync");
            f.setAccessible(true);
            f.setFloat(activity.mSwipeLayout, Math.min(indicatorPosition, indicatorHeight));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removing the listener here makes this code run only once.
        activity.mSwipeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
