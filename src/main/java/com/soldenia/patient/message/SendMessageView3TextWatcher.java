/*
 * Picks the input bar's action button after every edit, calling switchToSend when there is text
 * and switchToAdd when the box is empty.
 */
package com.soldenia.patient.message;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * SendMessageView3.java 输入框的文字监听：有文字时显示发送按钮，清空后换回加号
 */
class SendMessageView3TextWatcher implements TextWatcher {
    final SendMessageView3 view;

    SendMessageView3TextWatcher(SendMessageView3 v) {
        this.view = v;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Judges the whole text after the change, so deleting the last character switches back,
        // while a lone space still counts as text.
        if (s.length() > 0) {
            view.switchToSend();
        } else {
            view.switchToAdd();
        }
    }
}
