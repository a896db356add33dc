package com.soldenia.patient.bean;

/**
 * Request body that books a remote video consultation.
 */
public class AddVedioOrderReq {

	private int expertId;
	private Integer localHospitalId;
	private Integer localDepartId;
	private String consultationDate;
	private String consultationTime;
	private String patientName;
	private String idCard;
	private Integer sex;
	private Integer age;
	private String telephone;
	/**
	 * @param expertId the expertId to set
	 */
	public void setExpertId(int expertId) {
		this.expertId = expertId;
	}
	/**
	 * @param localHospitalId the localHospitalId to set
	 */
	public void setLocalHospitalId(Integer localHospitalId) {
		this.localHospitalId = localHospitalId;
	}
	/**
	 * @param localDepartId the localDepartId to set
	 */
	public void setLocalDepartId(Integer localDepartId) {
		this.localDepartId = localDepartId;
	}
	/**
	 * @param consultationDate the consultationDate to set
	 */
	public void setConsultationDate(String consultationDate) {
		this.consultationDate = consultationDate;
	}
	/**
	 * @param consultationTime the consultationTime to set
	 */
	public void setConsultationTime(String consultationTime) {
		this.consultationTime = consultationTime;
	}
	/**
	 * @param patientName the patientName to set
	 */
	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}
	/**
	 * @param idCard the idCard to set
	 */
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	/**
	 * @param sex the sex to set
	 */
	public void setSex(Integer sex) {
		this.sex = sex;
	}
	/**
	 * @param age the age to set
	 */
	public void setAge(Integer age) {
		this.age = age;
	}
	/**
	 * @param telephone the telephone to set
	 */
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
}
