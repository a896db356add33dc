/*
 * Handles the close dialog of MessageActivity2, which reports the pressed button by its label
 * instead of by index. Confirming sends a close request with empty results and no transfer for the
 * current conversation, and CloseConversationTelPostListener handles the reply.
 */
package com.soldenia.patient.message;

import com.soldenia.patient.R;
import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.domain.CloseConversationReq;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;

class CloseConversationTelDialogListener implements IAlertDialogButtonListenerTel2 {
    final MessageActivity2 activity;

    CloseConversationTelDialogListener(MessageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which, String name, String account) {
        // The button is matched by comparing its label to the dialog_confirm string resource, so
        // the dialog must pass exactly that resource text; which and account are not read.
        if( name.equals(activity.getResources().getString(R.string.dialog_confirm)) ){
            CloseConversationReq req = new CloseConversationReq();
            req.setConversationId(activity.msgView.conversationId);
            req.setResults("");
            req.setTransferred(false);
            ConsultationApi api = new ConsultationApi(activity);
            api.close(req, new CloseConversationTelPostListener(this));
        }else if( name.equals( activity.getResources().getString(R.string.dialog_cancle) ) ){

        }
    }

};
