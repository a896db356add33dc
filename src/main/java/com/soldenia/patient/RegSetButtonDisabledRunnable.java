/*
 * Puts the HTML-formatted text on RegActivity's get_ve button, disables it and applies the
 * disabled background. It changes views, so it must run on the UI thread.
 */
package com.soldenia.patient;

import android.text.Html;

class RegSetButtonDisabledRunnable implements Runnable {
    final RegActivity activity;
    final String html;

    RegSetButtonDisabledRunnable(RegActivity activity, String html) {
        this.activity = activity;
        this.html = html;
    }

    @Override
    public void run() {
        activity.get_ve.setText(Html.fromHtml(html));
        activity.get_ve.setEnabled(false);
        activity.get_ve.setBackgroundResource(R.drawable.smssdk_btn_disenable);
    }
}
