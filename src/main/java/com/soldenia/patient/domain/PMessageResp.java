/*
 * Message-list response holding a Status code, an Id and a list of MessageBean items. getMessages
 * returns the stored list itself, which is null if it was never set.
 */
package com.soldenia.patient.domain;

public class PMessageResp {

    private int Status;
   private  int Id;
   private java.util.List<MessageBean> Messages;
	public java.util.List<MessageBean> getMessages() {
		return Messages;
	}
	public void setMessages(java.util.List<MessageBean> messages) {
		Messages = messages;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
  
}
