/*
 * Stand-in for Yuntongxun ECSDK's meeting manager (the SDK is not served). It keeps the
 * listener; with no meeting server no meeting message ever comes to it.
 */
package com.yuntongxun.ecsdk;

public class ECMeetingManager {

	OnMeetingListener listener;

	ECMeetingManager() {
	}

	public void setOnMeetingListener(OnMeetingListener listener) {
		this.listener = listener;
	}
}
