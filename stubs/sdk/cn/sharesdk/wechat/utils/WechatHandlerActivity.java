/*
 * Stand-in for ShareSDK's WechatHandlerActivity (the SDK is not served).
 * WeChat is not present here, so no request from it ever arrives: started, the activity closes,
 * and the two request hooks (overridden by the app's WXEntryActivity) are never called.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
