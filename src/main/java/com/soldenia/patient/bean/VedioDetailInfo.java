package com.soldenia.patient.bean;

import java.io.Serializable;

/**
 * Three parts, each null until set; Java serialization needs SimpleDoctor, UserDetailInfo and
 * RemoteConsultation to be Serializable too.
 */
public class VedioDetailInfo implements Serializable {

	/**
	 * 医生信息
	 */
	private SimpleDoctor doctorDetailInfo;
	/**
	 * 用户详细信息
	 */
	private UserDetailInfo userDetailInfo;
	/**
	 * 视频会诊详细信息
	 */
	private RemoteConsultation remoteConsultation;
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
	 * @return the remoteConsultation
	 */
	public RemoteConsultation getRemoteConsultation() {
		return remoteConsultation;
	}
	/**
	 * @param remoteConsultation the remoteConsultation to set
	 */
	public void setRemoteConsultation(RemoteConsultation remoteConsultation) {
		this.remoteConsultation = remoteConsultation;
	}
}
