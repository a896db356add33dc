package com.zxing.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the links of a guide page inside the same WebView instead of an outside browser.
 */
class GuideWebViewClient extends WebViewClient {
	final GuideDetialActivity owner;

	GuideWebViewClient(GuideDetialActivity owner_) {
		owner = owner_;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
