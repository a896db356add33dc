/*
 * Describes a consultation keyed by the user it came from rather than by a specialist. It keeps
 * that user, the last message, an int status and its text, a message count and a long last update
 * time. Fields are plain mutable state behind getters and setters. equals ties identity to the
 * originating user or to the consultation id.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class ConsultationNew implements Serializable {

	private static final long serialVersionUID = 1L;
	private int Id;
	private FromUser FromUser;
	private AddNum  add;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public FromUser getFromUser() {
		return FromUser;
	}

	public void setFromUser(FromUser fromUser) {
		FromUser = fromUser;
	}

	public LastMessageNew getLastMessage() {
		return LastMessage;
	}

	public void setLastMessage(LastMessageNew lastMessage) {
		LastMessage = lastMessage;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getStatusString() {
		return StatusString;
	}

	public void setStatusString(String statusString) {
		StatusString = statusString;
	}

	public int getMessageCount() {
		return MessageCount;
	}

	public void setMessageCount(int messageCount) {
		MessageCount = messageCount;
	}

	public long getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}

	private LastMessageNew LastMessage;
	private int Status;
	private String StatusString;
	private int MessageCount;
	private long LastUpdateTime;

	/**
	 * Equal when both FromUser ids match or both ids match; for instance, two records from user 12
	 * are equal whatever their own ids are. Both FromUser values must be non-null before
	 * comparing.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof ConsultationNew) {
			ConsultationNew   tt = (ConsultationNew) obj;
			if ((this.getFromUser().getId()==tt.getFromUser().getId())||getId()==tt.getId()) {
				result=true;
			}
		}
		return result;
	}

	
}
