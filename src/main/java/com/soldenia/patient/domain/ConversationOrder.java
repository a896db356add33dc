/*
 * Describes an order within a conversation: its id, an int status, a display text and an amount
 * held as a double.
 */
package com.soldenia.patient.domain;

public class ConversationOrder {
	private   int  Id;
	private    int  Status;
	/**
	 * Kept apart from Status; setting either one never changes the other.
	 */
	private  String StatusString;
	private   double  Amount;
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
	public String getStatusString() {
		return StatusString;
	}
	public void setStatusString(String statusString) {
		StatusString = statusString;
	}
	public double getAmount() {
		return Amount;
	}
	public void setAmount(double amount) {
		Amount = amount;
	}
	
}
