package com.soldenia.patient.bean;

/**
 * The order to pay: the doctor and the amount.
 */
public class SimpleOrderPay {

	private String doctorName;
	private Double amount;
	/**
	 * @return the doctorName
	 */
	public String getDoctorName() {
		return doctorName;
	}
	/**
	 * @return the amount
	 */
	public Double getAmount() {
		return amount;
	}
}
