/*
 * Deferred task that calls getHttpData on MessageActivity_more's message view when run, so the
 * fetch can be posted to run later.
 */
package com.soldenia.patient.message;

class MessageActivityMoreDataRunnable implements Runnable {
    final MessageActivity_more activity;

    MessageActivityMoreDataRunnable(MessageActivity_more activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.msgView.getHttpData();
    }
}
