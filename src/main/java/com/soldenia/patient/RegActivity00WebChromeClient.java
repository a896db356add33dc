/*
 * Replaces the WebView's JavaScript alert and confirm popups with native dialogs for
 * RegActivity00. Each dialog gets an OK listener that confirms the JsResult and finishes the
 * activity, and a cancel listener that only cancels the result.
 */
package com.soldenia.patient;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RegActivity00WebChromeClient extends WebChromeClient {
    final RegActivity00 activity;

    RegActivity00WebChromeClient(RegActivity00 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             final JsResult result) {
        new AlertDialog.Builder(activity.mContext).setTitle("App Titler")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new JsAlertConfirmListener(this, result))
                .setNegativeButton(android.R.string.cancel, new JsAlertCancelListener(this, result))
                .create().show();
        // Returning true tells WebView that the dialog is handled here, so the page's script waits
        // until one of the two listeners settles the JsResult.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               final JsResult result) {
        new AlertDialog.Builder(activity.mContext).setTitle("App Titler")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this, result))
                .setNegativeButton(android.R.string.cancel, new JsConfirmCancelListener(this, result))
                .create().show();
        // The same contract applies here: confirm() returns true in the page on OK and false on
        // cancel.
        return true;
    }

}
