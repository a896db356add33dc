/*
 * Closes RegActivity1's loading dialog once page progress reaches 100; lower progress values leave
 * the dialog showing.
 */
package com.soldenia.patient;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RegActivity1WebChromeClient extends WebChromeClient {
    final RegActivity1 activity;

    RegActivity1WebChromeClient(RegActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.lDialog.dismiss();
        }
        // The base class still handles every progress value.
        super.onProgressChanged(view, newProgress);
    }
}
