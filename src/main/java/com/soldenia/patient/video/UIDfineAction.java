/*
 * Broadcast action strings shared by the call and message screens. Each one is PREFIX plus its own
 * name, so a sender and an IntentFilter match only when both use the same constant. The extras
 * each action carries are named in the trailing comments.
 */
package com.soldenia.patient.video;

/**
 * 通话与即时消息的广播 action
 */
public class UIDfineAction {

	private static final String PREFIX = "com.soldenia.patient.video.";

	// 即时消息
	public static final String ACTION = PREFIX + "ACTION";
	public static final String ACTION_SEND_FILE_PROGRESS = PREFIX + "ACTION_SEND_FILE_PROGRESS";// 发送文件进度(result)
	public static final String ACTION_MSG = PREFIX + "ACTION_MSG";// 消息发送结果
	public static final String ACTION_STATUS = PREFIX + "ACTION_STATUS";

	// 通话
	public static final String ACTION_DIAL_STATE = PREFIX + "ACTION_DIAL_STATE";// 呼叫状态(state)
	public static final String ACTION_ANSWER = PREFIX + "ACTION_ANSWER";// 对方接受邀请
	public static final String ACTION_CALL_TIME = PREFIX + "ACTION_CALL_TIME";// 通话时间(timer, mm:ss)
	public static final String ACTION_NETWORK_STATE = PREFIX + "ACTION_NETWORK_STATE";// 网络质量(state)
}
