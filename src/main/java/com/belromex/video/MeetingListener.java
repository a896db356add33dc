/*
 * Forwards video-meeting messages from the SDK to the Handler registered on initSDK, wrapping each
 * in a Bundle under "VideoConferenceMsg" and sending it with what set to
 * KEY_VIDEO_RECEIVE_MESSAGE. Intercom, voice-meeting and video-ratio callbacks are ignored.
 */
package com.belromex.video;

import android.os.Bundle;

import com.yuntongxun.ecsdk.OnMeetingListener;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneMeetingMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMsg;

class MeetingListener implements OnMeetingListener {
	final initSDK sdk;

	MeetingListener(initSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	public void onReceiveInterPhoneMeetingMsg(
			ECInterPhoneMeetingMsg msg) {

	}

	@Override
	public void onReceiveVoiceMeetingMsg(ECVoiceMeetingMsg msg) {

	}

	@Override
	public void onReceiveVideoMeetingMsg(ECVideoMeetingMsg msg) {
		Bundle mBundle = new Bundle();
		mBundle.putParcelable("VideoConferenceMsg", msg);

		// sendTarget drops the bundle when no handler has been set, so messages arriving before
		// setHandler are lost.
		sdk.sendTarget(
				initSDK.KEY_VIDEO_RECEIVE_MESSAGE,
				mBundle);
	}

	@Override
	public void onVideoRatioChanged(VideoRatio ratio) {

	}

}
