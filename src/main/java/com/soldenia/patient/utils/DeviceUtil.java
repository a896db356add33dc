/*
 * Reads device facts through the application context in GlobalApplication.mContext: the screen
 * size, a device identifier, the app's version name and a dp-to-px conversion. The two screen
 * fields are computed once, when the class first loads. They therefore keep the size from that
 * moment even after a rotation, and touching this class before mContext is set fails during class
 * initialization.
 */
package com.soldenia.patient.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.soldenia.patient.module.GlobalApplication;

/**
 * 设备信息：屏幕尺寸、IMEI、版本名、dp 换算。
 * Read from GlobalApplication.mContext, so it must not be used before the application starts.
 */
public class DeviceUtil {

    /** 屏幕宽度，px */
    public static float SCREEN_WIDTH = GlobalApplication.mContext.getResources().getDisplayMetrics().widthPixels;
    /** 屏幕高度，px */
    public static float SCREEN_HEIGHT = GlobalApplication.mContext.getResources().getDisplayMetrics().heightPixels;

    /**
     * 设备号：IMEI；没有电话权限或没有电话模块时用 ANDROID_ID
     */
    @SuppressWarnings("deprecation")
    public static String getImei() {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) GlobalApplication.mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // getDeviceId throws SecurityException without the phone-state permission. It is
                // caught so that the ANDROID_ID fallback below runs instead.
                imei = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // An empty IMEI is treated like a missing one.
        if (imei == null || imei.length() == 0) {
            imei = Settings.Secure.getString(GlobalApplication.mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        // Callers always get a non-null string, which is empty only when neither source has a
        // value.
        return imei == null ? "" : imei;
    }

    /**
     * 当前应用的版本名
     */
    public static String getVersionName() {
        try {
            return GlobalApplication.mContext.getPackageManager()
                    .getPackageInfo(GlobalApplication.mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Empty text is returned when the package lookup fails.
            return "";
        }
    }

    /**
     * dp 转 px
     */
    public static int dip2px(int dpValue) {
        // The int is widened to a float. For example, 8 dp at density 2.0 gives 16 px.
        return DensityUtil.dip2px(GlobalApplication.mContext, dpValue);
    }
}
