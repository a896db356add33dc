/*
 * Stand-in for Yuntongxun ECSDK's ECGroupNoticeMessage (the SDK is not served). No chat server,
 * so no group notice ever arrives; the type only carries the listener signatures.
 */
package com.yuntongxun.ecsdk.im.group;

public class ECGroupNoticeMessage {
}
