package com.igexin.sdk;

/**
 * Stand-in for Getui push's constants (the SDK is not served).
 * How a push reaches the app here: a broadcast with action ACTION_PUSH and the app's package
 * (Intent.setPackage), delivered to the manifest's PushDemoReceiver, with the extras it reads:
 * int "action" = GET_MSG_DATA with byte[] "payload", String "taskid", String "messageid";
 * or int "action" = GET_CLIENTID with String "clientid".
 */
public class PushConsts {

	/** Intent action of a push broadcast (PushDemoReceiver's intent-filter). */
	public static final String ACTION_PUSH = "com.igexin.sdk.action.PUSH";

	public static final String CMD_ACTION = "action";

	/** A message: extras "payload", "taskid", "messageid". */
	public static final int GET_MSG_DATA = 10001;

	/** The client id: extra "clientid". */
	public static final int GET_CLIENTID = 10002;

	private PushConsts() {
	}
}
