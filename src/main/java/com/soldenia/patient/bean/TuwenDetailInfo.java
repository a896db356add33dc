package com.soldenia.patient.bean;

import java.io.Serializable;

/**
 * Same parts as TelDetailInfo, except the last one is a BusinessWenZhenTw held in
 * businessWenZhenInfo. Each part is null until set, and Java serialization needs all of them
 * Serializable.
 */
public class TuwenDetailInfo implements Serializable {

	private CaseInfo caseInfo;
	private SimpleDoctor doctorDetailInfo;
	private BusinessOrderInfo businessOrderInfo;
	private UserDetailInfo userDetailInfo;
	private BusinessWenZhenTw businessWenZhenInfo;
	
	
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
	 * @return the businessWenZhenInfo
	 */
	public BusinessWenZhenTw getBusinessWenZhenInfo() {
		return businessWenZhenInfo;
	}
	/**
	 * @param businessWenZhenInfo the businessWenZhenInfo to set
	 */
	public void setBusinessWenZhenInfo(BusinessWenZhenTw businessWenZhenInfo) {
		this.businessWenZhenInfo = businessWenZhenInfo;
	}
}
