/*
 * Stand-in for Yuntongxun ECSDK's ECMessageNotify (the SDK is not served). No chat server, so
 * no notify ever arrives; the type only carries the listener signatures.
 */
package com.yuntongxun.ecsdk.im;

public class ECMessageNotify {
}
