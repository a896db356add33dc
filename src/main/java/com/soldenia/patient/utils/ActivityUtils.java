/*
 * Makes the status bar translucent on Android 4.4 and later so that an activity's content draws
 * beneath it. A context that is not an Activity, or an older release, is left untouched.
 */
package com.soldenia.patient.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

/**
 * 界面工具
 */
public class ActivityUtils {

    /**
     * 沉浸式状态栏：4.4 及以上把状态栏设为半透明，界面内容延伸到状态栏下（context 不是 Activity 时什么也不做）
     */
    public static void setStatusBar(Context context) {
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
