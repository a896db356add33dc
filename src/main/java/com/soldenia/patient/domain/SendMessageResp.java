/*
 * Holds a sent-message response, adding a conversation id to the fields inherited from IdModel.
 */
package com.soldenia.patient.domain;

public class SendMessageResp extends IdModel {
    private int ConversationId ;   //会话id;


    public int getConversationId() {
        return ConversationId;
    }

    public void setConversationId(int conversationId) {
        ConversationId = conversationId;
    }
}
