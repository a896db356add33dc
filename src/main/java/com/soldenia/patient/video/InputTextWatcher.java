/*
 * Swaps the IM input bar between the send button and the voice button as the text changes, hiding
 * the keyboard button in both states.
 */
package com.soldenia.patient.video;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {
    final IMMessageActivity activity;

    InputTextWatcher(IMMessageActivity imMessageActivity) {
        activity = imMessageActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The field is read from the activity rather than from s, and trimmed, so whitespace-only
        // input counts as empty and brings back the voice button.
        if ("".equals(activity.im_send_text.getText().toString().trim())) {
            activity.im_send_btn.setVisibility(View.GONE);
            activity.im_audio.setVisibility(View.VISIBLE);
            activity.im_key.setVisibility(View.GONE);
        } else {
            activity.im_send_btn.setVisibility(View.VISIBLE);
            activity.im_audio.setVisibility(View.GONE);
            activity.im_key.setVisibility(View.GONE);
        }
    }
}
