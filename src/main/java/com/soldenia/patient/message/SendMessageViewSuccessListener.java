package com.soldenia.patient.message;

import android.widget.EditText;

import com.soldenia.patient.dao.MessageDAO;
import com.soldenia.patient.domain.MessageBean;
import com.soldenia.patient.domain.SendMessageResp;

import java.util.List;

/**
 * What SendMessageSuccessListener does for SendMessageView3, for the other input bars
 * (SendMessageView, SendMessageView2, SendMessageView_more): on success, clears the input and
 * stores the sent bean under its server id. On error, nothing changes and the typed text stays.
 */
class SendMessageViewSuccessListener implements Message.SendMessageListener {
    final EditText txtContent;
    final List<String> messageIds;
    final int conversationId;
    final MessageBean bean;

    SendMessageViewSuccessListener(EditText txtContent, List<String> messageIds, int conversationId, MessageBean bean) {
        this.txtContent = txtContent;
        this.messageIds = messageIds;
        this.conversationId = conversationId;
        this.bean = bean;
    }

    @Override
    public void onSuccess(SendMessageResp resp) {
        txtContent.setText("");
        bean.setId(resp.getId());
        if (!messageIds.contains(String.valueOf(resp.getId()))) {
            messageIds.add(String.valueOf(resp.getId()));
        }
        MessageDAO.getInstance().insertMessage(bean, conversationId);
    }

    @Override
    public void onError() {

    }
}
