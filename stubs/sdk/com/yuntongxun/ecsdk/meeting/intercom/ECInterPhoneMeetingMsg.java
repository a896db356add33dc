/*
 * Stand-in for Yuntongxun ECSDK's ECInterPhoneMeetingMsg (the SDK is not served). No meeting
 * server, so none ever arrives; the type only carries the listener signatures.
 */
package com.yuntongxun.ecsdk.meeting.intercom;

public class ECInterPhoneMeetingMsg {
}
