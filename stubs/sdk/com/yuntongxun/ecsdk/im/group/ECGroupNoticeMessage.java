package com.yuntongxun.ecsdk.im.group;

/**
 * Stand-in for Yuntongxun ECSDK's ECGroupNoticeMessage (the SDK is not served). No chat server,
 * so no group notice ever arrives; the type only carries the listener signatures.
 */
public class ECGroupNoticeMessage {
}
