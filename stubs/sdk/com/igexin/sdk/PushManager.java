/*
 * Stand-in for Getui push's PushManager (the SDK is not served).
 * There is no push service to run or stop: a push is a broadcast with action
 * "com.igexin.sdk.action.PUSH" and the app's package, delivered to the manifest's PushDemoReceiver,
 * with the extras it reads: int "action" 10001 with byte[] "payload", String "taskid" and
 * "messageid" for a message, or 10002 with String "clientid" for the client id. A feedback receipt
 * has no server to go to and is dropped.
 */
package com.igexin.sdk;

import android.content.Context;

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
