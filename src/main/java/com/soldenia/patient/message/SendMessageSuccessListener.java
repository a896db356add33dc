/*
 * Runs after a SendMessageView3 message is sent. It clears the input box and gives the local bean
 * the server's id. It then records that id once in the message view's id list and saves the bean
 * for the conversation.
 */
package com.soldenia.patient.message;

import com.soldenia.patient.dao.MessageDAO;
import com.soldenia.patient.domain.MessageBean;
import com.soldenia.patient.domain.SendMessageResp;

class SendMessageSuccessListener implements Message.SendMessageListener {
    final SendMessageView3 sendView;
    final MessageBean bean;

    SendMessageSuccessListener(SendMessageView3 sendView, MessageBean bean) {
        this.sendView = sendView;
        this.bean = bean;
    }

    @Override
    public void onSuccess(SendMessageResp resp) {
        sendView.txtContent.setText("");
        bean.setId(resp.getId());
        // Ids are kept as strings, and the contains check stops a duplicate entry when the same id
        // comes back again.
        if (!sendView.msgView.messageIds.contains(String.valueOf(resp.getId()))) {
            sendView.msgView.messageIds.add(String.valueOf(resp.getId()));
        }
        MessageDAO.getInstance().insertMessage(bean, sendView.msgView.conversationId);
    }

    @Override
    public void onError() {
    
    }
}
