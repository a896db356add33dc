package com.soldenia.patient.bean;

import java.io.Serializable;

/**
 * Holds the case, doctor, order, user and BusinessWenzhenTel parts of one record; each part is
 * null until set. Java serialization also needs every field type to be Serializable, or it throws
 * NotSerializableException.
 */
public class TelDetailInfo implements Serializable {

	private BusinessWenzhenTel businessWenzhenTel;

	private CaseInfo caseInfo;
	private SimpleDoctor doctorDetailInfo;
	private BusinessOrderInfo businessOrderInfo;
	private UserDetailInfo userDetailInfo;
	
	
	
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
	 * @return the doctorDetailInfo
	 */
	public SimpleDoctor getDoctorDetailInfo() {
		return doctorDetailInfo;
	}
	/**
	 * @param doctorDetailInfo the doctorDetailInfo to set
	 */
	public void setDoctorDetailInfo(SimpleDoctor doctorDetailInfo) {
		this.doctorDetailInfo = doctorDetailInfo;
	}
	/**
	 * @return the businessOrderInfo
	 */
	public BusinessOrderInfo getBusinessOrderInfo() {
		return businessOrderInfo;
	}
	/**
	 * @param businessOrderInfo the businessOrderInfo to set
	 */
	public void setBusinessOrderInfo(BusinessOrderInfo businessOrderInfo) {
		this.businessOrderInfo = businessOrderInfo;
	}
	/**
	 * @return the userDetailInfo
	 */
	public UserDetailInfo getUserDetailInfo() {
		return userDetailInfo;
	}
	/**
	 * @param userDetailInfo the userDetailInfo to set
	 */
	public void setUserDetailInfo(UserDetailInfo userDetailInfo) {
		this.userDetailInfo = userDetailInfo;
	}
	/**
	 * @return the businessWenzhenTel
	 */
	public BusinessWenzhenTel getBusinessWenzhenTel() {
		return businessWenzhenTel;
	}
	/**
	 * @param businessWenzhenTel the businessWenzhenTel to set
	 */
	public void setBusinessWenzhenTel(BusinessWenzhenTel businessWenzhenTel) {
		this.businessWenzhenTel = businessWenzhenTel;
	}
}
