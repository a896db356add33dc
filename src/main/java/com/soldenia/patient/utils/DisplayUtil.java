/*
 * Returns the current screen width in pixels from the context's display metrics, reading it fresh
 * on each call.
 */
package com.soldenia.patient.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class DisplayUtil {

    /**
     * 屏幕宽度，px
     */
    public static int getDisplayWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
