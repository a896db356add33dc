/*
 * Shows short or long toasts using the application context. The single-argument methods share one
 * static Toast, so a new message replaces the text of the toast on screen instead of queuing
 * behind it. The int overloads resolve a string resource and go through those methods.
 */
package com.soldenia.patient.utils;

import android.content.Context;
import android.widget.Toast;

import com.soldenia.patient.module.GlobalApplication;

public class ToastUtil {
    public static Toast toast;

    public static void showToastShort(String msg) {
        if (toast == null) {
            toast = Toast.makeText(GlobalApplication.mContext, "", Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.show();
    }

    public static void showToastShort(Context context, String msg) {
        // The context argument is not used, and a new toast is made on every call, so these toasts
        // queue apart from the shared one.
        Toast me = Toast.makeText(GlobalApplication.mContext, "", Toast.LENGTH_SHORT);
        me.setText(msg);
        me.show();
    }

    public static void showToastLong(String msg) {
        // The shared toast keeps the duration of whichever method created it first, so after a
        // short toast has been shown, long calls also show briefly.
        if (toast == null) {
            toast = Toast.makeText(GlobalApplication.mContext, "", Toast.LENGTH_LONG);
        }
        toast.setText(msg);
        toast.show();
    }

    public static void showToastShort(int msg) {
        showToastShort(GlobalApplication.mContext.getString(msg));

    }

    public static void showToastLong(int msg) {
        showToastLong(GlobalApplication.mContext.getString(msg));

    }
}
