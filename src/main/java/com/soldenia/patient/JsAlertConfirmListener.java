/*
 * Positive-button handler for the JavaScript alert dialog. It confirms the pending JsResult so the
 * script resumes, then finishes the RegActivity00 screen that hosts the web view.
 */
package com.soldenia.patient;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertConfirmListener implements DialogInterface.OnClickListener {
    final RegActivity00WebChromeClient owner;
    final JsResult result;

    JsAlertConfirmListener(RegActivity00WebChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();

        owner.activity.finish();
    }
}
