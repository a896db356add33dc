/*
 * Holds a conversation's latest message text and its int status code, with plain accessors and no
 * Serializable marker.
 */
package com.soldenia.patient.domain;

public class ConversationLastMessage {
	private   String  Content;
	private   int  Status;
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
		 
}
