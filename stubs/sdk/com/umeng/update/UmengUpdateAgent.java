/*
 * Stand-in for Umeng update's UmengUpdateAgent (the SDK is not served).
 * There is no update server: update and forceUpdate always answer "no update" to the listener set
 * with setUpdateListener, posted on the main thread. The settings change nothing.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	/** The app reads 0 as "has update" (UmengUpdateResponseListener); any other status is none. */
	static final int STATUS_NO_UPDATE = 1;

	private static UmengUpdateListener updateListener;

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private UmengUpdateAgent() {
	}

	public static void setDefault() {
	}

	public static void setAppkey(String appkey) {
	}

	public static void setChannel(String channel) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setDeltaUpdate(boolean delta) {
	}

	public static void setRichNotification(boolean rich) {
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateUIStyle(int style) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void update(Context context) {
		answerNoUpdate();
	}

	public static void forceUpdate(Context context) {
		answerNoUpdate();
	}

	private static void answerNoUpdate() {
		final UmengUpdateListener listener = updateListener;
		if (listener == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onUpdateReturned(STATUS_NO_UPDATE, null);
			}
		});
	}
}
