/*
 * Holds a description, a patient name and a list of CaseImagesModel in a Serializable object,
 * built empty or with all three values at once.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;
import java.util.List;

public class TijiaoWZ implements Serializable{
	private String Desc;
	private String PatientName;
	/**
	 * Serializing this object also writes the list and its elements, so the list class and
	 * CaseImagesModel must be serializable when the list is present. Both the setter and the
	 * constructor keep the caller's list reference, so later changes to that list show up here.
	 */
	private List<CaseImagesModel> CaseImages;
	public String getDesc() {
		return Desc;
	}
	public void setDesc(String desc) {
		Desc = desc;
	}
	public String getPatientName() {
		return PatientName;
	}
	public void setPatientName(String patientName) {
		PatientName = patientName;
	}
	public List<CaseImagesModel> getCaseImages() {
		return CaseImages;
	}
	public void setCaseImages(List<CaseImagesModel> caseImages) {
		CaseImages = caseImages;
	}
	public TijiaoWZ(String desc, String patientName,
			List<CaseImagesModel> caseImages) {
		Desc = desc;
		PatientName = patientName;
		CaseImages = caseImages;
	}
	public TijiaoWZ() {
	}
	

}
