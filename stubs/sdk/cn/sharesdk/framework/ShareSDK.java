/*
 * Stand-in for ShareSDK's ShareSDK (the SDK is not served).
 * Sharing goes through Android's share chooser (see OnekeyShare), which needs no setup.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	private ShareSDK() {
	}

	public static void initSDK(Context context) {
	}
}
