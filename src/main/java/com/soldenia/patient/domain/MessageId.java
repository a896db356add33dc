/*
 * Pairs a message Id with a ConversationId as a serializable bean; both ints default to 0 until
 * set.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

/**
 * 会话Id bean
 */
public class MessageId implements Serializable {

    private static final long serialVersionUID = 1L;
    private int Id;
	private int ConversationId;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getConversationId() {
		return ConversationId;
	}
	public void setConversationId(int conversationId) {
		ConversationId = conversationId;
	}
    
}
