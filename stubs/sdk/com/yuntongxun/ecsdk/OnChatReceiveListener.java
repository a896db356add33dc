/*
 * Stand-in for Yuntongxun ECSDK's OnChatReceiveListener (the SDK is not served). The stand-in
 * has no chat server, so none of these is ever called.
 */
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.List;

public interface OnChatReceiveListener {

	void OnReceivedMessage(ECMessage message);

	void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage message);

	void onOfflineMessageCount(int count);

	void onReceiveOfflineMessageCompletion();

	void onServicePersonVersion(int version);

	int onGetOfflineMessage();

	void onReceiveDeskMessage(ECMessage message);

	void onReceiveMessageNotify(ECMessageNotify notify);

	void onReceiveOfflineMessage(List<ECMessage> messages);

	void onSoftVersion(String version, int mode);
}
