package com.soldenia.patient.domain;

/**
 * A paid order in the bill list. payTime is in milliseconds.
 */
public class OrderNew {
	private double amount;
	private long payTime;
	private int orderType;
	public double getAmount() {
		return amount;
	}
	public long getPayTime() {
		return payTime;
	}
	public int getOrderType() {
		return orderType;
	}
}
