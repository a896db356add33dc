package com.soldenia.patient.bean;

import java.io.Serializable;

/**
 * The text consultation part of a detail: its ask and pay status and the doctor.
 */
public class BusinessWenZhenTw implements Serializable {

	private Integer askStatus;
	private Integer payStatus;
	private Integer doctorId;
	/**
	 * @return the askStatus
	 */
	public Integer getAskStatus() {
		return askStatus;
	}
	/**
	 * @return the payStatus
	 */
	public Integer getPayStatus() {
		return payStatus;
	}
	/**
	 * @return the doctorId
	 */
	public Integer getDoctorId() {
		return doctorId;
	}
}
