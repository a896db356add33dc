package com.soldenia.patient.domain;

import java.util.List;

/**
 * The current conversation (GetCurrentConversation): the doctor, the status (0 finished,
 * 5 running), the order and the messages.
 */
public class getMessageListResp {
	private ConversationUser FromUser;
	private int Status;
	private ConversationOrder Order;
	private String MainSpecialistId;
	private List<MessageBean> MessageList;
	public ConversationUser getFromUser() {
		return FromUser;
	}
	public int getStatus() {
		return Status;
	}
	public ConversationOrder getOrder() {
		return Order;
	}
	public String getMainSpecialistId() {
		return MainSpecialistId;
	}
	public List<MessageBean> getMessageList() {
		return MessageList;
	}
}
