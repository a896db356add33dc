/*
 * Ties a secondary MessageChangeListener to the message detail activity; the interface declares no
 * methods, so nothing is called on it.
 */
package com.soldenia.patient;

import com.soldenia.patient.callback.MessageChangeListener;

/**
 * MessageDetailActivity.java 消息变化监听（次）
 */
class SecondaryChangeListener implements MessageChangeListener {
    final MessageDetailActivity activity;

    SecondaryChangeListener(MessageDetailActivity a) {
        this.activity = a;
    }
}
