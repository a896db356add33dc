/*
 * Deferred task that calls MessageActivity_more's initUI when run, so UI setup can be posted to
 * run later.
 */
package com.soldenia.patient.message;

class MessageActivityMoreInitRunnable implements Runnable {
    final MessageActivity_more activity;

    MessageActivityMoreInitRunnable(MessageActivity_more activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initUI();
    }
}
