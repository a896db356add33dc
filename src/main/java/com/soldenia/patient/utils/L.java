/*
 * Logging wrapper gated by the public isDebug flag; it uses the tag kxpatient unless a tag is
 * passed.
 */
package com.soldenia.patient.utils;

import android.util.Log;

public class L {
	// 是否开启debug模式
	public static boolean isDebug = true;
	private static final String TAG = "kxpatient";

	public static void i(String log) {
		if (isDebug) {
			Log.i(TAG, log);
		}
	}

	public static void d(String log) {
		if (isDebug) {
			Log.d(TAG, log);
		}
	}

	public static void e(String log) {
		if (isDebug) {
			Log.e(TAG, log);
		}
	}

	public static void v(String log) {
		if (isDebug) {
			Log.v(TAG, log);
		}
	}

	public static void i(String tag, String log) {
		if (isDebug) {
			Log.i(tag, log);
		}
	}

	/**
	 * The two-argument d and v both write at info level through Log.i, unlike their one-argument
	 * forms.
	 */
	public static void d(String tag, String log) {
		if (isDebug) {
			Log.i(tag, log);
		}
	}

	public static void e(String tag, String log) {
		if (isDebug) {
			Log.e(tag, log);
		}
	}

	public static void v(String tag, String log) {
		if (isDebug) {
			Log.i(tag, log);
		}
	}

}
