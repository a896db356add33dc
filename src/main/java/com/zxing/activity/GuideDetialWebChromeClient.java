/*
 * Closes GuideDetialActivity's loading dialog once the WebView reports 100 percent progress, then
 * passes the update on to the default handling.
 */
package com.zxing.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GuideDetialWebChromeClient extends WebChromeClient {
	final GuideDetialActivity owner ;
	GuideDetialWebChromeClient(GuideDetialActivity owner_) {
		owner = owner_ ;
	}
	
	// 加载完成时关闭加载对话框
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			owner.lDialog.dismiss();
		}
		super.onProgressChanged(view, newProgress);
	}
}
