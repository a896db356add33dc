/*
 * One-shot layout listener that sets how far the SwipeRefreshLayout must be pulled to start a
 * refresh. On the first layout pass it derives the distance from the parent's height and the
 * screen density, then stores it by reflection and unregisters itself.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

class Wenzhen2LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WenzhenActivity2 activity;

    Wenzhen2LayoutListener(WenzhenActivity2 wenzhenActivity2) {
        this.activity = wenzhenActivity2;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onGlobalLayout() {
        DisplayMetrics dm = this.activity.getResources().getDisplayMetrics();
        // The distance is the smaller of 60% of the parent height and 150 dp in pixels; for
        // example, a 1000 px parent at density 2 gives min(600, 300) = 300 px.
        Float mDistanceToTriggerSync = Float.valueOf(Math.min(((float) ((View) this.activity.mSwipeLayout.getParent()).getHeight()) * 0.6f, dm.density * 150.0f));
        try {
            // The field is private, so it is reached by reflection; on any failure the trace is
            // printed and the layout keeps its own distance.
            Field field = SwipeRefreshLayout.class.getDeclaredField("mDistanceToTriggerSync");
            field.setAccessible(true);
            field.setFloat(this.activity.mSwipeLayout, mDistanceToTriggerSync.floatValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.mSwipeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
