package com.soldenia.patient.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存当前通话类型（"1" 语音，"2" 视频，"" 无通话）。video.BaseActivity reads it when a screen
 * starts or comes back and reopens the video call screen for "2"; the call screen clears it when
 * the call ends.
 */
public class DialConfig {

    private static final String PREFS_NAME = "dial_config";
    private static final String KEY_CALL_TYPE = "call_type";

    public static String getCallType(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp.getString(KEY_CALL_TYPE, "");
    }

    public static void saveCallType(Context context, String callType) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(KEY_CALL_TYPE, callType).commit();
    }
}
