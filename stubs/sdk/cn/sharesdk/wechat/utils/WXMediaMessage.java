/*
 * Stand-in for ShareSDK's WXMediaMessage (the SDK is not served): a WeChat message and its
 * content (a WXAppExtendObject for app-extend messages).
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

	public Object mediaObject;
}
