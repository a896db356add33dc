/*
 * Returns the IM bar to text mode: shows the send button when the trimmed input has text,
 * otherwise the voice button, and closes the record and more panels.
 */
package com.soldenia.patient.video;

import android.view.View;

/**
 * 输入文字、语音、更多切换监听
 */
class SendModeClickListener implements View.OnClickListener {
    final IMMessageActivity activity;

    SendModeClickListener(IMMessageActivity imMessageActivity) {
        activity = imMessageActivity;
    }

    @Override
    public void onClick(View view) {
        // Same empty test as InputTextWatcher, but im_key visibility is left unchanged here.
        if ("".equals(activity.im_send_text.getText().toString().trim())) {
            activity.im_send_btn.setVisibility(View.GONE);
            activity.im_audio.setVisibility(View.VISIBLE);
        } else {
            activity.im_send_btn.setVisibility(View.VISIBLE);
            activity.im_audio.setVisibility(View.GONE);
        }
        activity.im_ll_record.setVisibility(View.GONE);
        activity.im_ll_more.setVisibility(View.GONE);
    }
}
