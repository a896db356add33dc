/*
 * Carries the hospital id, department id and case model for a fast-ask request. It is built
 * through one of three constructors, or filled by setters afterward.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class CreateCooFastAskReq  implements Serializable{
private static final long serialVersionUID = 1L;
	 private int  HospitalId;
	 
	 private  int  DepartmentId;
	 
	 public int getHospitalId() {
		return HospitalId;
	}
	public void setHospitalId(int hospitalId) {
		HospitalId = hospitalId;
	}
	public int getDepartmentId() {
		return DepartmentId;
	}
	public void setDepartmentId(int departmentId) {
		DepartmentId = departmentId;
	}
	public CaseModelD getCaseModel() {
		return CaseModel;
	}
	public void setCaseModel(CaseModelD caseModel) {
		CaseModel = caseModel;
	}
	private  CaseModelD  CaseModel;
	public CreateCooFastAskReq(int hospitalId,int departmentId,
			CaseModelD caseModel) {
		 HospitalId=hospitalId;
		 DepartmentId=departmentId;
		 CaseModel=caseModel;
	}
	
	
	/**
	 * Leaves HospitalId at its default of 0, so new CreateCooFastAskReq(4, model) yields hospital
	 * 0 and department 4.
	 */
	public CreateCooFastAskReq(int   departmentId,
			CaseModelD caseModel) {
		 DepartmentId=departmentId;
		 CaseModel=caseModel;
	}
	public CreateCooFastAskReq(){
		
	}
	
}
