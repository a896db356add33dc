/*
 * Cancel button for the JavaScript confirm dialog. Cancelling the JsResult makes the page's
 * confirm() call return false, and the screen stays open.
 */
package com.soldenia.patient;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener implements DialogInterface.OnClickListener {
    final RegActivity00WebChromeClient owner;
    final JsResult result;

    JsConfirmCancelListener(RegActivity00WebChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();

    }
}
