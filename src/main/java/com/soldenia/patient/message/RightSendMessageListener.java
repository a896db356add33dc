/*
 * Wraps another send listener for a right-side message. On success it first removes the message's
 * progress view from its LinearLayout and then forwards the reply. An error is forwarded as is and
 * leaves the progress view in place.
 */
package com.soldenia.patient.message;

import android.widget.LinearLayout;

import com.soldenia.patient.domain.SendMessageResp;

class RightSendMessageListener implements Message.SendMessageListener {
    final MessageRight right;
    final Message.SendMessageListener listener;

    RightSendMessageListener(MessageRight right, Message.SendMessageListener listener) {
        this.right = right;
        this.listener = listener;
    }

    @Override
    public void onSuccess(SendMessageResp resp) {
        ((LinearLayout) right.view).removeView(right.progressView);
        listener.onSuccess(resp);
    }

    @Override
    public void onError() {
        listener.onError();
    }
}
