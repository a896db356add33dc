/*
 * Send button handler that starts a thread running SendMessageTask and clears the input without
 * waiting.
 */
package com.soldenia.patient.video;

import android.view.View;

class SendMessageClickListener implements View.OnClickListener {
    final IMMessageActivity activity;

    SendMessageClickListener(IMMessageActivity imMessageActivity) {
        activity = imMessageActivity;
    }

    @Override
    public void onClick(View view) {
        activity.im_send_text.getText().toString();
        Thread thread = new Thread(new SendMessageTask(this));
        thread.start();
        // Clearing the text fires InputTextWatcher, which swaps the send button back to the voice
        // button.
        activity.im_send_text.setText("");
    }
}
