/*
 * Serializable holder tying a CaseModelD to a specialist ID, a boxed date and a time string.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class Case implements Serializable{
	private static final long serialVersionUID = 1L;
	private CaseModelD CaseModel;
	private Long Date;
	private int SpecialistId;
	private String Time;
	public String getTime() {
		return Time;
	}
	public void setTime(String time) {
		Time = time;
	}
	public int getSpecialistId() {
		return SpecialistId;
	}
	public void setSpecialistId(int specialistId) {
		SpecialistId = specialistId;
	}
	/**
	 * Date is a boxed Long that stays null until set, so unboxing it to long before it is set
	 * throws.
	 */
	public Long getDate() {
		return Date;
	}
	public void setDate(Long date) {
		Date = date;
	}
	
	public CaseModelD getCaseModel() {
		return CaseModel;
	}
	public void setCaseModel(CaseModelD caseModel) {
		CaseModel = caseModel;
	}
	
	
	
}
