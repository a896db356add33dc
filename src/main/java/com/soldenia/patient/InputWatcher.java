/*
 * Shows the send button while the message box has text and the picture button when it is empty.
 * Only afterTextChanged acts, and it sets the visibility of the activity's two buttons, so both
 * must exist before this watcher is attached.
 */
package com.soldenia.patient;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * MessageDetailActivity.java 输入框文字监听：有文字显示发送按钮，没有文字显示图片按钮
 */
class InputWatcher implements TextWatcher {
    final MessageDetailActivity activity;

    InputWatcher(MessageDetailActivity a) {
        this.activity = a;
    }

    /**
     * Nothing happens before or during a change, because the choice of button depends only on the
     * final length of the text.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With text the send button shows; an empty box shows the picture button instead.
        if (s.length() > 0) {
            activity.submitButton.setVisibility(View.VISIBLE);
            activity.imageButton.setVisibility(View.GONE);
        } else {
            activity.submitButton.setVisibility(View.GONE);
            activity.imageButton.setVisibility(View.VISIBLE);
        }
    }
}
