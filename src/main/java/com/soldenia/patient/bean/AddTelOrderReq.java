/*
 * Serializable request that carries case info, a case image string, payTelTime and a doctor id.
 */
package com.soldenia.patient.bean;

import java.io.Serializable;

public class AddTelOrderReq implements Serializable {

	private CaseInfo caseInfo;

	private String caseImages;
	private int payTelTime;
	private int doctorId;
	

	public String getCaseImages() {
		return caseImages;
	}

	public void setCaseImages(String caseImages) {
		this.caseImages = caseImages;
	}

	public CaseInfo getCaseInfo() {
		return caseInfo;
	}

	public void setCaseInfo(CaseInfo caseInfo) {
		this.caseInfo = caseInfo;
	}

	/**
	 * Boxes the int field into an Integer, so it never returns null.
	 */
	public Integer getDoctorId() {
		return doctorId;
	}

	/**
	 * Passing null throws NullPointerException when the value is unboxed into the int field.
	 */
	public void setDoctorId(Integer doctorId) {
		this.doctorId = doctorId;
	}

	public int getPayTelTime() {
		return payTelTime;
	}

	public void setPayTelTime(int payTelTime) {
		this.payTelTime = payTelTime;
	}


}
