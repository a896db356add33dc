/*
 * Links a conversation to its consultation, specialist and assistant, and records its start,
 * update and closed times and a results string. It also keeps the ids of the current order and the
 * current answer. Every field is plain serializable state with no checks, and related records are
 * referenced by int id rather than held as objects.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class ConversationA implements  Serializable   {
	private static final long serialVersionUID = 1L;

	private  int Id;
	private  int ConsultationId;
	
	private   int  SpecialistId;
	private   int  AssistantId;
	/**
	 * The three times are int, unlike the long times of Consultation, so a long time must be
	 * narrowed with a cast before these setters accept it.
	 */
	private   int  StartTime;
	private   int  LastUpdateTime;
	private   int  ClosedTime;
	private   String  Results;
	private   int  CurrentOrderId;
	private   int  CurrentAnswerId;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getConsultationId() {
		return ConsultationId;
	}
	public void setConsultationId(int consultationId) {
		ConsultationId = consultationId;
	}
	public int getSpecialistId() {
		return SpecialistId;
	}
	public void setSpecialistId(int specialistId) {
		SpecialistId = specialistId;
	}
	public int getAssistantId() {
		return AssistantId;
	}
	public void setAssistantId(int assistantId) {
		AssistantId = assistantId;
	}
	public int getStartTime() {
		return StartTime;
	}
	public void setStartTime(int startTime) {
		StartTime = startTime;
	}
	public int getLastUpdateTime() {
		return LastUpdateTime;
	}
	public void setLastUpdateTime(int lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}
	public int getClosedTime() {
		return ClosedTime;
	}
	public void setClosedTime(int closedTime) {
		ClosedTime = closedTime;
	}
	public String getResults() {
		return Results;
	}
	public void setResults(String results) {
		Results = results;
	}
	public int getCurrentOrderId() {
		return CurrentOrderId;
	}
	public void setCurrentOrderId(int currentOrderId) {
		CurrentOrderId = currentOrderId;
	}
	public int getCurrentAnswerId() {
		return CurrentAnswerId;
	}
	public void setCurrentAnswerId(int currentAnswerId) {
		CurrentAnswerId = currentAnswerId;
	}
	 
	
	
}
