/*
 * Stand-in for Yuntongxun ECSDK's ECVoIPSetupManager (the SDK is not served). It keeps the
 * caller's shown name and number, the mute state and the loud-speaker state; no audio runs.
 */
package com.yuntongxun.ecsdk;

public class ECVoIPSetupManager {

	private VoIPCallUserInfo userInfo;
	private boolean mute;
	private boolean loudSpeaker;

	ECVoIPSetupManager() {
	}

	public void setVoIPCallUserInfo(VoIPCallUserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public void setMute(boolean mute) {
		this.mute = mute;
	}

	public boolean getMuteStatus() {
		return mute;
	}

	public void enableLoudSpeaker(boolean enable) {
		loudSpeaker = enable;
	}

	public boolean getLoudSpeakerStatus() {
		return loudSpeaker;
	}
}
