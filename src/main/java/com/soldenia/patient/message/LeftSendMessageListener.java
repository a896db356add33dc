/*
 * Wraps another send listener for a left-side message. On success it first removes the message's
 * progress view from its LinearLayout and then forwards the reply. An error is forwarded as is and
 * leaves the progress view in place.
 */
package com.soldenia.patient.message;

import android.widget.LinearLayout;

import com.soldenia.patient.domain.SendMessageResp;

class LeftSendMessageListener implements Message.SendMessageListener {
    final MessageLeft left;
    final Message.SendMessageListener listener;

    LeftSendMessageListener(MessageLeft left, Message.SendMessageListener listener) {
        this.left = left;
        this.listener = listener;
    }

    @Override
    public void onSuccess(SendMessageResp resp) {
        ((LinearLayout) left.view).removeView(left.progressView);
        listener.onSuccess(resp);
    }

    @Override
    public void onError() {
        listener.onError();
    }
}
