package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for Getui push's PushManager (the SDK is not served).
 * There is no push service to run or stop: a push is a broadcast to PushDemoReceiver as
 * PushConsts describes. A feedback receipt has no server to go to and is dropped.
 */
public class PushManager {

	private static final PushManager instance = new PushManager();

	private PushManager() {
	}

	public static PushManager getInstance() {
		return instance;
	}

	public void stopService(Context context) {
	}

	/** Returns false: no receipt is sent. */
	public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		return false;
	}
}
