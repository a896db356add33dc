/*
 * Switches the conversation to another party: the title bar shows their name, and later messages
 * go to their id through toId.
 */
package com.soldenia.patient;

import android.widget.TextView;

/**
 * MessageDetailActivity.java 会话对方变了：标题换成对方的名字，消息发给对方的 id
 */
class SetTitleTask implements Runnable {
    final MessageDetailActivity activity;
    final String displayName;
    final int id;

    SetTitleTask(MessageDetailActivity a, String displayName, int id) {
        this.activity = a;
        this.displayName = displayName;
        this.id = id;
    }

    /**
     * It touches a view, so on Android it has to run on the UI thread.
     */
    @Override
    public void run() {
        ((TextView) activity.findViewById(R.id.bar_title)).setText(displayName);
        // Set together with the title so the shown name and the recipient id stay in step.
        activity.toId = id;
    }
}
