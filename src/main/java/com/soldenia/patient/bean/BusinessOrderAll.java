package com.soldenia.patient.bean;

import java.io.Serializable;

public class BusinessOrderAll implements Serializable {

	/**
	 * Primitive, so an unset id reads as 0.
	 */
	private int id;
	private String orderTypeString;
	private String doctorName;
	/**
	 * Boxed, unlike id: it stays null when unset, and unboxing it then throws
	 * NullPointerException.
	 */
	private Float amount;
	/**
	 * Both status and type arrive as display strings, not codes.
	 */
	private String payStatusString;

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the orderTypeString
	 */
	public String getOrderTypeString() {
		return orderTypeString;
	}

	/**
	 * @param orderTypeString
	 *            the orderTypeString to set
	 */
	public void setOrderTypeString(String orderTypeString) {
		this.orderTypeString = orderTypeString;
	}

	/**
	 * @return the doctorName
	 */
	public String getDoctorName() {
		return doctorName;
	}

	/**
	 * @param doctorName
	 *            the doctorName to set
	 */
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	/**
	 * @return the amount
	 */
	public Float getAmount() {
		return amount;
	}

	/**
	 * @param amount
	 *            the amount to set
	 */
	public void setAmount(Float amount) {
		this.amount = amount;
	}

	/**
	 * @return the payStatusString
	 */
	public String getPayStatusString() {
		return payStatusString;
	}

	/**
	 * @param payStatusString
	 *            the payStatusString to set
	 */
	public void setPayStatusString(String payStatusString) {
		this.payStatusString = payStatusString;
	}
}
