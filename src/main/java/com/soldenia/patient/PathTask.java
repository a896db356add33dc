package com.soldenia.patient;

/**
 * MessageDetailActivity.java 请求码 10 返回的录音文件路径，作为语音消息发送
 */
class PathTask implements Runnable {
    final MessageDetailActivity activity;
    final String path;

    PathTask(MessageDetailActivity a, String path) {
        this.activity = a;
        this.path = path;
    }

    @Override
    public void run() {
        // sendNewMessage("3") sends the file at mediaPath; the draft keeps it as a file:// url.
        activity.mediaPath = path;
        activity.sendNewMessage("", "3", "file://" + path);
    }
}
