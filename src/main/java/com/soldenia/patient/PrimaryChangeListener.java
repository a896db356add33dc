/*
 * Keeps a reference to the message screen but overrides nothing from MessageChangeListener, so it
 * adds no behaviour of its own.
 */
package com.soldenia.patient;

import com.soldenia.patient.callback.MessageChangeListener;

/**
 * MessageDetailActivity.java 消息变化监听（主）
 */
class PrimaryChangeListener implements MessageChangeListener {
    final MessageDetailActivity activity;

    PrimaryChangeListener(MessageDetailActivity a) {
        this.activity = a;
    }
}
