package com.soldenia.patient.bean;

import java.io.Serializable;

/**
 * What the first video booking screen hands to the second: the slot, the local hospital and
 * department, the expert, and then the patient.
 */
public class TempVedioInfo implements Serializable {

	private String scheduleDate;
	private String scheduleTime;
	private Integer duration;
	private Integer localHospitalId;
	private String localHospitalName;
	private Integer localDepartId;
	private String localDepartmentName;
	private int expertId;
	private String expertName;
	private String hosptialName;
	private String patientName;
	private String idCard;
	private Integer sex;
	private Integer age;
	private String telephone;
	/**
	 * @return the scheduleDate
	 */
	public String getScheduleDate() {
		return scheduleDate;
	}
	/**
	 * @param scheduleDate the scheduleDate to set
	 */
	public void setScheduleDate(String scheduleDate) {
		this.scheduleDate = scheduleDate;
	}
	/**
	 * @return the scheduleTime
	 */
	public String getScheduleTime() {
		return scheduleTime;
	}
	/**
	 * @param scheduleTime the scheduleTime to set
	 */
	public void setScheduleTime(String scheduleTime) {
		this.scheduleTime = scheduleTime;
	}
	/**
	 * @param duration the duration to set
	 */
	public void setDuration(Integer duration) {
		this.duration = duration;
	}
	/**
	 * @return the localHospitalId
	 */
	public Integer getLocalHospitalId() {
		return localHospitalId;
	}
	/**
	 * @param localHospitalId the localHospitalId to set
	 */
	public void setLocalHospitalId(Integer localHospitalId) {
		this.localHospitalId = localHospitalId;
	}
	/**
	 * @return the localHospitalName
	 */
	public String getLocalHospitalName() {
		return localHospitalName;
	}
	/**
	 * @param localHospitalName the localHospitalName to set
	 */
	public void setLocalHospitalName(String localHospitalName) {
		this.localHospitalName = localHospitalName;
	}
	/**
	 * @return the localDepartId
	 */
	public Integer getLocalDepartId() {
		return localDepartId;
	}
	/**
	 * @param localDepartId the localDepartId to set
	 */
	public void setLocalDepartId(Integer localDepartId) {
		this.localDepartId = localDepartId;
	}
	/**
	 * @return the localDepartmentName
	 */
	public String getLocalDepartmentName() {
		return localDepartmentName;
	}
	/**
	 * @param localDepartmentName the localDepartmentName to set
	 */
	public void setLocalDepartmentName(String localDepartmentName) {
		this.localDepartmentName = localDepartmentName;
	}
	/**
	 * @return the expertId
	 */
	public int getExpertId() {
		return expertId;
	}
	/**
	 * @param expertId the expertId to set
	 */
	public void setExpertId(int expertId) {
		this.expertId = expertId;
	}
	/**
	 * @return the expertName
	 */
	public String getExpertName() {
		return expertName;
	}
	/**
	 * @param expertName the expertName to set
	 */
	public void setExpertName(String expertName) {
		this.expertName = expertName;
	}
	/**
	 * @return the hosptialName
	 */
	public String getHosptialName() {
		return hosptialName;
	}
	/**
	 * @param hosptialName the hosptialName to set
	 */
	public void setHosptialName(String hosptialName) {
		this.hosptialName = hosptialName;
	}
	/**
	 * @return the patientName
	 */
	public String getPatientName() {
		return patientName;
	}
	/**
	 * @param patientName the patientName to set
	 */
	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}
	/**
	 * @return the idCard
	 */
	public String getIdCard() {
		return idCard;
	}
	/**
	 * @param idCard the idCard to set
	 */
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	/**
	 * @return the sex
	 */
	public Integer getSex() {
		return sex;
	}
	/**
	 * @param sex the sex to set
	 */
	public void setSex(Integer sex) {
		this.sex = sex;
	}
	/**
	 * @return the age
	 */
	public Integer getAge() {
		return age;
	}
	/**
	 * @param age the age to set
	 */
	public void setAge(Integer age) {
		this.age = age;
	}
	/**
	 * @return the telephone
	 */
	public String getTelephone() {
		return telephone;
	}
	/**
	 * @param telephone the telephone to set
	 */
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
}
