package com.soldenia.patient.bean;

import java.io.Serializable;

/**
 * The order part of a consultation detail: the order id and the amount.
 */
public class BusinessOrderInfo implements Serializable {

	private int id;
	private Double amount;
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @return the amount
	 */
	public Double getAmount() {
		return amount;
	}
}
