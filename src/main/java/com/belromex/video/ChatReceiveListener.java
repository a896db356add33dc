/*
 * Receives chat, group-notice, offline-message and desk-message callbacks from the messaging SDK
 * on behalf of an initSDK instance, but every void handler has an empty body, so incoming messages
 * and notifications are dropped here.
 */
package com.belromex.video;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.OnChatReceiveListener;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.List;

class ChatReceiveListener implements OnChatReceiveListener {
	/**
	 * Stored at construction; none of the handlers below reads it.
	 */
	final initSDK sdk;

	ChatReceiveListener(initSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	public void OnReceivedMessage(ECMessage message) {
	}

	@Override
	public void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage message) {
	}

	@Override
	public void onOfflineMessageCount(int count) {
	}

	@Override
	public void onReceiveOfflineMessageCompletion() {
	}

	@Override
	public void onServicePersonVersion(int version) {
	}

	@Override
	public int onGetOfflineMessage() {
		// Answers 0 to every offline-message query from the SDK.
		return 0;
	}

	@Override
	public void onReceiveDeskMessage(ECMessage message) {
	}

	@Override
	public void onReceiveMessageNotify(ECMessageNotify notify) {
	}

	@Override
	public void onReceiveOfflineMessage(List<ECMessage> messages) {
	}

	@Override
	public void onSoftVersion(String version, int mode) {
	}

}
