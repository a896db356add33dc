/*
 * Once the first layout is done, this sets how far the swipe container must be pulled to trigger a
 * refresh. The distance is the smaller of 60% of its parent's height and 150 dp, written into a
 * private field of SwipeRefreshLayout by reflection, and the listener then removes itself so it
 * runs once.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

/**
 * MessageDetailActivity.java 布局完成后设置下拉刷新的触发距离
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MessageDetailActivity activity;

    LayoutListener(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {

        final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // For example, a 1000 px parent at density 2 gives min(600, 300) = 300 px.
        final Float distanceToTriggerSync = Math.min(
                ((View) activity.swipeContainer.getParent()).getHeight() * 0.6f, metrics.density * 150);

        // Now set the value on the SwipeRefreshLayout with reflection
        try {
            // If the field is not found, the exception is printed and the default distance stays.
            final Field field = SwipeRefreshLayout.class.getDeclaredField("mDistanceToTriggerSync");
            field.setAccessible(true);
            field.setFloat(activity.swipeContainer, distanceToTriggerSync);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        activity.swipeContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
