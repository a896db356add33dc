/*
 * Serializable status snapshot holding an Id, an integer Status with its display StatusString, and
 * an Amount.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class OrderStatus implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Id;
	private int Status;
	private String StatusString;
	/**
	 * Boxed Double, so an unset amount reads as null rather than 0 and must be checked before
	 * unboxing.
	 */
	private Double Amount;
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
public Double getAmount() {
	return Amount;
}
public void setAmount(Double amount) {
	Amount = amount;
}
}
