/*
 * Stand-in for Yuntongxun ECSDK's ECMessage (the SDK is not served). The stand-in has no chat
 * server, so no message is ever received; the type only carries the listener signatures.
 */
package com.yuntongxun.ecsdk;

public class ECMessage {
}
