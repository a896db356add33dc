/*
 * Deferred task that calls getHttpData on MessageActivity2's message view when run, so the fetch
 * can be posted to run later.
 */
package com.soldenia.patient.message;

class MessageActivity2DataRunnable implements Runnable {
    final MessageActivity2 activity;

    MessageActivity2DataRunnable(MessageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.msgView.getHttpData();
    }
}
