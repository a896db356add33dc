package com.soldenia.patient.bean;

import java.io.Serializable;

public class TuwenOrderReq implements Serializable {

	private CaseInfo caseInfo;
	
	private String caseImages;
	private int payTelTime;
	private int doctorId;
	
	
	/**
	 * @return the caseImages
	 */
	public String getCaseImages() {
		return caseImages;
	}
	/**
	 * @param caseImages the caseImages to set
	 */
	public void setCaseImages(String caseImages) {
		this.caseImages = caseImages;
	}
	/**
	 * @return the caseInfo
	 */
	public CaseInfo getCaseInfo() {
		return caseInfo;
	}
	/**
	 * @param caseInfo the caseInfo to set
	 */
	public void setCaseInfo(CaseInfo caseInfo) {
		this.caseInfo = caseInfo;
	}
	/**
	 * @return the doctorId
	 */
	public Integer getDoctorId() {
		// Never returns null; an unset id reads as 0.
		return doctorId;
	}
	/**
	 * @param doctorId the doctorId to set
	 */
	public void setDoctorId(Integer doctorId) {
		// Unboxes into an int field, so passing null throws NullPointerException.
		this.doctorId = doctorId;
	}
	/**
	 * @return the payTelTime
	 */
	public int getPayTelTime() {
		return payTelTime;
	}
	/**
	 * @param payTelTime the payTelTime to set
	 */
	public void setPayTelTime(int payTelTime) {
		this.payTelTime = payTelTime;
	}

}
