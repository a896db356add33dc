/*
 * Serializable record of one consultation: the Specialist involved, an integer Status with its
 * display StatusString, start, closed and last-update times as longs, a message count, an
 * evaluation flag and the LastMessage. Identity rests only on Id, so list lookups and hash-based
 * sets treat two instances with the same Id as one consultation, whatever their other fields hold.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class MyConsultation implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Id;
	private Specialist Specialist;
	private int Status;
	private long StartTime;
	private long ClosedTime;
	private long LastUpdateTime;
	private String StatusString;
	private int MessageCount;
	/**
	 * Boxed Boolean, so it is null until set; unboxing it in a condition without a null check
	 * throws NullPointerException.
	 */
	private Boolean CanEvaluation;
	private LastMessage LastMessage;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public Specialist getSpecialist() {
		return Specialist;
	}

	public void setSpecialist(Specialist specialist) {
		Specialist = specialist;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public long getStartTime() {
		return StartTime;
	}

	public void setStartTime(long startTime) {
		StartTime = startTime;
	}

	public long getClosedTime() {
		return ClosedTime;
	}

	public void setClosedTime(long closedTime) {
		ClosedTime = closedTime;
	}

	public long getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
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

	public LastMessage getLastMessage() {
		return LastMessage;
	}

	public void setLastMessage(LastMessage message) {
		LastMessage = message;
	}

	public Boolean getCanEvaluation() {
		return CanEvaluation;
	}

	public void setCanEvaluation(Boolean canEvaluation) {
		CanEvaluation = canEvaluation;
	}

	// 重写equal方法.
		@Override
		public boolean equals(Object obj) {
			boolean flag = false;
			// A null argument, or one of another type, fails instanceof and leaves flag false.
			if (obj instanceof MyConsultation) {
				MyConsultation consultation = (MyConsultation) obj;
				if (this.getId() == consultation.getId()) {
					flag = true;
				}
			}
			return flag;
		}

		@Override
		public int hashCode() {
			// Returns Id directly, so objects that equals counts as equal (same Id) share a hash
			// code, as HashMap and HashSet require.
			return Id;
		}
}
