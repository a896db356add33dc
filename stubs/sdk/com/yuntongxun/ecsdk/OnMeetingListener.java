/*
 * Stand-in for Yuntongxun ECSDK's OnMeetingListener (the SDK is not served). The stand-in has
 * no meeting server, so none of these is ever called.
 */
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneMeetingMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMsg;

public interface OnMeetingListener {

	void onReceiveInterPhoneMeetingMsg(ECInterPhoneMeetingMsg msg);

	void onReceiveVoiceMeetingMsg(ECVoiceMeetingMsg msg);

	void onReceiveVideoMeetingMsg(ECVideoMeetingMsg msg);

	void onVideoRatioChanged(VideoRatio ratio);
}
