/*
 * Handles the close-conversation dialog for MessageActivity. When button 1 is pressed, it builds a
 * close request for the message view's current conversation and sends it.
 * CloseConversationPostListener then hides the right button on success.
 */
package com.soldenia.patient.message;

import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.domain.CloseConversationReq;
import com.soldenia.patient.model.IAlertDialogButtonListenerTz;

class CloseConversationDialogListener implements IAlertDialogButtonListenerTz {
    final MessageActivity activity;

    CloseConversationDialogListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        if (which == 1) {
            CloseConversationReq req = new CloseConversationReq();
            req.setConversationId(activity.msgView.conversationId);
            // The close is sent with empty results and transferred set to false; any other button
            // index does nothing.
            req.setResults("");
            req.setTransferred(false);
            ConsultationApi api = new ConsultationApi(activity);
            api.close(req, new CloseConversationPostListener(this));
        }
    
    }

}
