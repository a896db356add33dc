/*
 * Negative-button handler for the JavaScript alert dialog built by RegActivity00WebChromeClient.
 * It cancels the pending JsResult, so the page's alert call returns and its script resumes.
 */
package com.soldenia.patient;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertCancelListener implements DialogInterface.OnClickListener {
    final RegActivity00WebChromeClient owner;
    final JsResult result;

    JsAlertCancelListener(RegActivity00WebChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
