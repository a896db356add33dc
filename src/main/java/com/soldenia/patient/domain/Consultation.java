/*
 * Carries one consultation: the current specialist, the last message, the closer, start, update
 * and closed times held as long, a message count, and an int status with a display string stored
 * separately from it. Every field is plain mutable state behind a getter and setter. The
 * overridden equals decides when two records stand for the same consultation, and list operations
 * such as contains, indexOf and remove depend on that test.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class Consultation implements Serializable {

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
	 * Returns true when the two specialists share an id or the two consultations share an id, so
	 * ids 5 and 9 that both have specialist 3 are equal. Both CurrentSpecialist values are
	 * dereferenced without a check, so each must be set before comparing.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof Consultation) {
			Consultation   tt = (Consultation) obj;
			if ((this.getCurrentSpecialist().getId()==tt.getCurrentSpecialist().getId())||getId()==tt.getId()) {
				result=true;
			}
		}
		return result;
	}
}
