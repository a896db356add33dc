/*
 * Mirrors Consultation field for field: specialist, last message, closer, three long timestamps,
 * message count, int status and its text. All fields are mutable through plain accessors, and
 * StatusString is never derived from Status. equals defines identity for list operations such as
 * contains and remove, and it matches only other ConsultationA objects.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class ConsultationA implements Serializable {

	private static final long serialVersionUID = 1L;

	private CurrentSpecialist CurrentSpecialist;


	private int Id;
	private LastMessage LastMessage;
	private long ClosedTime;

	private long StartTime;
	private Closer Closer;
	private int Status;

	public CurrentSpecialist getCurrentSpecialist() {
		return CurrentSpecialist;
	}

	public void setCurrentSpecialist(CurrentSpecialist currentSpecialist) {
		CurrentSpecialist = currentSpecialist;
	}

	private long LastUpdateTime;
	private int MessageCount;
	private String StatusString;

	public long getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}

	public int getMessageCount() {
		return MessageCount;
	}

	public void setMessageCount(int messageCount) {
		MessageCount = messageCount;
	}

	public String getStatusString() {
		return StatusString;
	}

	public void setStatusString(String statusString) {
		StatusString = statusString;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public LastMessage getLastMessage() {
		return LastMessage;
	}

	public void setLastMessage(LastMessage lastMessage) {
		LastMessage = lastMessage;
	}

	public long getClosedTime() {
		return ClosedTime;
	}

	public void setClosedTime(long closedTime) {
		ClosedTime = closedTime;
	}

	public long getStartTime() {
		return StartTime;
	}

	public void setStartTime(long startTime) {
		StartTime = startTime;
	}

	public Closer getCloser() {
		return Closer;
	}

	public void setCloser(Closer closer) {
		Closer = closer;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	/**
	 * An argument of any other class, including Consultation or null, gives false. Otherwise a
	 * match on specialist id or on consultation id is enough: ids 7 and 7 with specialists 2 and 4
	 * are equal. CurrentSpecialist must be non-null on both sides, or the comparison throws
	 * NullPointerException.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof ConsultationA) {
			ConsultationA   tt = (ConsultationA) obj;
			if ((this.getCurrentSpecialist().getId()==tt.getCurrentSpecialist().getId())||getId()==tt.getId()) {
				result=true;
			}
		}
		return result;
	}
	
}
