package com.soldenia.patient;


/**
 * MessageDetailActivity.java 选好图片后发送图片消息
 */
class PickedImageTask implements Runnable {
    final MessageDetailActivity activity;

    PickedImageTask(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        // mediaPath holds the picked picture; the draft keeps it as a file:// url for a resend.
        activity.sendNewMessage("", "1", "file://" + activity.mediaPath);
    }
}
