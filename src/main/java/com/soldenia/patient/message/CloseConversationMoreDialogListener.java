/*
 * Handles the close-conversation dialog for MessageActivity_more. When the button index is 1, it
 * sends a close request for that activity's message view conversation id.
 */
package com.soldenia.patient.message;

import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.domain.CloseConversationReq;
import com.soldenia.patient.model.IAlertDialogButtonListenerTz;

class CloseConversationMoreDialogListener implements IAlertDialogButtonListenerTz {
    final MessageActivity_more activity;

    CloseConversationMoreDialogListener(MessageActivity_more activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        if (which == 1) {
            CloseConversationReq req = new CloseConversationReq();
            req.setConversationId(activity.msgView.conversationId);
            // Results are sent empty and transferred is false, while
            // CloseConversationMorePostListener handles the reply.
            req.setResults("");
            req.setTransferred(false);
            ConsultationApi api = new ConsultationApi(activity);
            api.close(req, new CloseConversationMorePostListener(this));
        }

    }

};
