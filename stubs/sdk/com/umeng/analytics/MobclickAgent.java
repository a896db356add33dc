/*
 * Stand-in for Umeng analytics' MobclickAgent (the SDK is not served).
 * Only the calls the app makes; no statistics are collected or sent, every call does nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	private MobclickAgent() {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void onKillProcess(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void openActivityDurationTrack(boolean track) {
	}

	public static void setAutoLocation(boolean auto) {
	}

	public static void updateOnlineConfig(Context context) {
	}
}
