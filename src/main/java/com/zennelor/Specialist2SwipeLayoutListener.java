package com.zennelor;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

/**
 * One-shot layout listener that sets the pull distance needed before OpreationSpecialist2_bak's
 * SwipeRefreshLayout starts a refresh, once the parent height is known.
 */
class Specialist2SwipeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final OpreationSpecialist2_bak owner;

    Specialist2SwipeLayoutListener(OpreationSpecialist2_bak specialist2_bak) {
        owner = specialist2_bak;
    }

    /**
     * lint's NewApi warning is suppressed because removeOnGlobalLayoutListener needs API 16 or
     * higher.
     */
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        DisplayMetrics metrics = owner.getResources().getDisplayMetrics();
        View parent = (View) owner.mSwipeLayout.getParent();
        // The distance is min(60% of the parent height, 150 dp): a 400 px parent at density 2
        // gives min(240, 300) = 240 px.
        Float headerHeight = Math.min((parent.getHeight()) * 0.6f, metrics.density * 150f);
        try {
            // The field is private, so reflection sets it; if that throws, the trace is printed
            // and the default distance remains.
            Field declaredField = SwipeRefreshLayout.class.getDeclaredField("mDistanceToTriggerSync");
            declaredField.setAccessible(true);
            declaredField.setFloat(owner.mSwipeLayout, headerHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener detaches after its first call, whatever the reflection outcome, so later
        // layout passes leave the distance alone.
        owner.mSwipeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
