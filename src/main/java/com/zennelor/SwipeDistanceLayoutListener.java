/*
 * Sets, once after the first layout pass when the parent's height is known, how far mSwipeLayout
 * must be pulled to start a refresh. The distance is the smaller of 60% of the parent's height and
 * 150 dp, written by reflection into a private field.
 */
package com.zennelor;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

class SwipeDistanceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SpecialistFragment fragment;

    SwipeDistanceLayoutListener(SpecialistFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint({"NewApi"})
    public void onGlobalLayout() {
        DisplayMetrics displayMetrics = this.fragment.getResources().getDisplayMetrics();
        // For a 1000 px parent at density 2: min(600, 300) = 300 px.
        Float distance = Float.valueOf(Math.min(0.6F * ((View) this.fragment.mSwipeLayout.getParent()).getHeight(), 150.0F * displayMetrics.density));
        try {
            // SwipeRefreshLayout has no public setter for the trigger distance on this support version
            Field field = SwipeRefreshLayout.class.getDeclaredField("mDistanceToTriggerSync");
            field.setAccessible(true);
            field.setFloat(this.fragment.mSwipeLayout, distance.floatValue());
        } catch (Exception exception) {
            // If the field cannot be set, the default distance stays and the listener is still
            // removed.
            exception.printStackTrace();
        }
        this.fragment.mSwipeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
