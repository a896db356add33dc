/*
 * Stand-in for ShareSDK's WXAppExtendObject (the SDK is not served): app-extend content of a
 * WeChat message.
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {

	public String extInfo;
}
