/*
 * Keeps every link inside the same WebView and leaves RegActivity00 through onBackPressed when the
 * URL contains one of three return markers. A load error replaces the web view with rl_img.
 */
package com.soldenia.patient;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class RegActivity00WebViewClient extends WebViewClient {
    final RegActivity00 activity;

    RegActivity00WebViewClient(RegActivity00 activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The URL is loaded before the marker checks, so a matching page still starts loading
        // while the activity goes back.
        view.loadUrl(url);

        // 如果页面含有特定的url，则关闭
        if (url.contains("return_url.php")) {

            activity.onBackPressed();
        }

        if (url.contains("Alipay_Return.aspx")) {

            activity.onBackPressed();
        }

        if (url.contains("http://m.alipay.com/")) {

            activity.onBackPressed();
        }
        Log.v("url->", url);
        // Returning true stops WebView from loading the URL on its own; the loadUrl call above has
        // already done that.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        activity.rl_img.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
    }
}
