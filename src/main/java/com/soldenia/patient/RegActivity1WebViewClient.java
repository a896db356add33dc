/*
 * Keeps navigation inside RegActivity1's web view and offers a call dialog for tel: links. On a
 * load error it shows one of two fallback views, chosen by the scheme of the failing URL.
 */
package com.soldenia.patient;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soldenia.patient.utils.DialogUtil;

class RegActivity1WebViewClient extends WebViewClient {
    final RegActivity1 activity;

    RegActivity1WebViewClient(RegActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every URL, tel: links included, is handed to the web view before the scheme check.
        view.loadUrl(url);
        if (url.startsWith("tel:")) {
            // Drops the four-character tel: prefix, so tel:12345 gives 12345.
            String tel = url.substring(4, url.length());
            DialogUtil.showDialogTelephone2(activity.mContext, -1, tel, activity.listener);
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload leaves handling to WebViewClient's default behaviour.
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {

        // A failing URL outside the mailto:, geo: and tel: schemes shows rl_img. Those three
        // schemes show rl_img2 and reload activity.url instead. Both branches hide the web view.
        if (!failingUrl.startsWith("mailto:") && !failingUrl.startsWith("geo:") && !failingUrl.startsWith("tel:")) {
            activity.rl_img.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            activity.rl_img2.setVisibility(View.GONE);
        } else {
            activity.rl_img.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            activity.rl_img2.setVisibility(View.VISIBLE);
            activity.webView.loadUrl(activity.url);
        }
    }
}
