package com.soldenia.patient.domain;

/**
 * One bill record: what it was for, the money and when (opTime in milliseconds).
 */
public class UserBill {
	private String content;
	private double money;
	private long opTime;
	public String getContent() {
		return content;
	}
	public double getMoney() {
		return money;
	}
	public long getOpTime() {
		return opTime;
	}
}
