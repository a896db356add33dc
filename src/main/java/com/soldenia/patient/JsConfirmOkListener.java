/*
 * OK button for the JavaScript confirm dialog. Confirming the JsResult makes confirm() return true
 * in the page, and then the RegActivity00 screen is finished.
 */
package com.soldenia.patient;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmOkListener implements DialogInterface.OnClickListener {
    final RegActivity00WebChromeClient owner;
    final JsResult result;

    JsConfirmOkListener(RegActivity00WebChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();

        owner.activity.finish();
    }
}
