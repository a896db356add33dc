/*
 * Stand-in for Yuntongxun ECSDK's ECDevice (the SDK is not served).
 * There is no cloud-communication server; the device runs init, login, calls and logout
 * locally and reports each step honestly through the callbacks, on the main thread:
 * initial() reports onInitialized; login() with valid parameters after init reports connected
 * (CONNECT_SUCCESS with error code 200), otherwise CONNECT_FAILED; logout() ends any call,
 * disconnects and calls onLogout. An incoming call (ECVoIPCallManager.ringFrom, the peer's side)
 * fires the PendingIntent given to setPendingIntent, with the call's id and caller filled in under
 * CALLID and CALLER. No chat or meeting message ever arrives.
 */
package com.yuntongxun.ecsdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class ECDevice {

	/** Error code of a success. */
	static final int ERROR_NONE = 200;
	/** Error code when there is no service to reach (not initialised, not logged in, no peer). */
	static final int ERROR_NO_SERVICE = -1;

	/** Extras of the intent an incoming call opens. */
	public static final String CALLID = "ECDevice.CALLID";
	public static final String CALLER = "ECDevice.CALLER";

	public interface InitListener {

		void onInitialized();

		void onError(Exception exception);
	}

	public enum ECConnectState {
		CONNECT_SUCCESS, CONNECT_FAILED
	}

	public interface OnECDeviceConnectListener {

		void onConnect();

		void onDisconnect(ECError error);

		void onConnectState(ECConnectState state, ECError error);
	}

	public interface OnLogoutListener {

		void onLogout();
	}

	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static boolean initialized;
	private static boolean connected;
	private static PendingIntent pendingIntent;
	private static Context appContext;
	private static ECInitParams loginParams;
	private static ECVoIPCallManager callManager;
	private static ECVoIPSetupManager setupManager;
	private static ECMeetingManager meetingManager;

	private ECDevice() {
	}

	public static boolean isInitialized() {
		return initialized;
	}

	static boolean isConnected() {
		return connected;
	}

	public static void initial(Context context, final InitListener listener) {
		appContext = context.getApplicationContext();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!initialized) {
					initialized = true;
					callManager = new ECVoIPCallManager();
					setupManager = new ECVoIPSetupManager();
					meetingManager = new ECMeetingManager();
				}
				listener.onInitialized();
			}
		});
	}

	public static void setPendingIntent(PendingIntent intent) {
		pendingIntent = intent;
	}

	/** Opens the call screen for an incoming call; false when no screen is registered. */
	static boolean openIncoming(String callId, String caller) {
		if (pendingIntent == null) {
			return false;
		}
		Intent fillIn = new Intent();
		fillIn.putExtra(CALLID, callId);
		fillIn.putExtra(CALLER, caller);
		try {
			pendingIntent.send(appContext, 0, fillIn);
			return true;
		} catch (PendingIntent.CanceledException e) {
			return false;
		}
	}

	public static ECMeetingManager getECMeetingManager() {
		return meetingManager;
	}

	public static ECVoIPCallManager getECVoIPCallManager() {
		return callManager;
	}

	public static ECVoIPSetupManager getECVoIPSetupManager() {
		return setupManager;
	}

	public static void login(final ECInitParams params) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				ECDevice.OnECDeviceConnectListener listener = params.connectListener;
				if (initialized && params.validate()) {
					loginParams = params;
					connected = true;
					if (listener != null) {
						listener.onConnectState(ECConnectState.CONNECT_SUCCESS, new ECError(ERROR_NONE));
						listener.onConnect();
					}
				} else if (listener != null) {
					listener.onConnectState(ECConnectState.CONNECT_FAILED, new ECError(ERROR_NO_SERVICE));
				}
			}
		});
	}

	public static void logout(final OnLogoutListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				disconnect();
				if (listener != null) {
					listener.onLogout();
				}
			}
		});
	}

	public static void unInitial() {
		disconnect();
		initialized = false;
		callManager = null;
		setupManager = null;
		meetingManager = null;
		pendingIntent = null;
		appContext = null;
	}

	private static void disconnect() {
		if (callManager != null) {
			callManager.releaseAll();
		}
		if (connected && loginParams.connectListener != null) {
			loginParams.connectListener.onDisconnect(new ECError(ERROR_NONE));
		}
		connected = false;
		loginParams = null;
	}
}
