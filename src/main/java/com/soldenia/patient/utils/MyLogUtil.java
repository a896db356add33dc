/*
 * Logging wrapper that writes only while the static on flag, set through setLogEnable, is true;
 * the one-argument forms use the tag soldenia.
 */
package com.soldenia.patient.utils;

import android.util.Log;

/**
 * 功 能：Log工具类
 */

public class MyLogUtil {

	public static final String TAG = "soldenia";

	public static boolean on = true;

	public static void setLogEnable(boolean flag) {
		on = flag;
	}

	public static void i(String msg) {
		if (on)
			Log.i(TAG, msg);
	}

	public static void i(String name, String msg) {
		if (on)
			Log.i(name, msg);
	}

	public static void e(String msg) {
		if (on)
			Log.e(TAG, msg);
	}

	public static void e(String name, String msg) {
		if (on)
			Log.e(name, msg);
	}

	public static void d(String msg) {
		if (on)
			Log.d(TAG, msg);
	}

	public static void d(String name, String msg) {
		if (on)
			Log.d(name, msg);
	}

	/**
	 * v logs at debug level through Log.d, so verbose messages appear alongside debug ones.
	 */
	public static void v(String msg) {
		if (on)
			Log.d(TAG, msg);
	}

	public static void v(String name, String msg) {
		if (on)
			Log.d(name, msg);
	}
}
