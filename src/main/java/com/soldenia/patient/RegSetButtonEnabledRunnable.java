/*
 * Mirror of the disabled variant: it sets the HTML text on get_ve, re-enables the button and
 * restores the enabled background, also on the UI thread.
 */
package com.soldenia.patient;

import android.text.Html;

class RegSetButtonEnabledRunnable implements Runnable {
    final RegActivity activity;
    final String html;

    RegSetButtonEnabledRunnable(RegActivity activity, String html) {
        this.activity = activity;
        this.html = html;
    }

    @Override
    public void run() {
        activity.get_ve.setText(Html.fromHtml(html));
        activity.get_ve.setEnabled(true);
        activity.get_ve.setBackgroundResource(R.drawable.smssdk_btn_enable);
    }
}
