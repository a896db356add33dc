package com.soldenia.patient.bean;

/**
 * 医生详情. The open flags and isAttentive are 1 when set; amounts are in yuan.
 */
public class DoctorDetailInfo {

	private Integer isAttentive;
	private String headImageUrl;
	private String displayName;
	private String depName;
	private String duty;
	private String hospitalName;
	private String speciality;
	private String profile;
	private Integer openAsk;
	private Double askAmount;
	private Integer openTel;
	private Double telAmount;
	private Integer openVedio;
	private Double vedioAmount;
	/**
	 * @return the isAttentive
	 */
	public Integer getIsAttentive() {
		return isAttentive;
	}
	/**
	 * @param isAttentive the isAttentive to set
	 */
	public void setIsAttentive(Integer isAttentive) {
		this.isAttentive = isAttentive;
	}
	/**
	 * @return the headImageUrl
	 */
	public String getHeadImageUrl() {
		return headImageUrl;
	}
	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}
	/**
	 * @return the depName
	 */
	public String getDepName() {
		return depName;
	}
	/**
	 * @return the duty
	 */
	public String getDuty() {
		return duty;
	}
	/**
	 * @return the hospitalName
	 */
	public String getHospitalName() {
		return hospitalName;
	}
	/**
	 * @return the speciality
	 */
	public String getSpeciality() {
		return speciality;
	}
	/**
	 * @return the profile
	 */
	public String getProfile() {
		return profile;
	}
	/**
	 * @return the openAsk
	 */
	public Integer getOpenAsk() {
		return openAsk;
	}
	/**
	 * @return the askAmount
	 */
	public Double getAskAmount() {
		return askAmount;
	}
	/**
	 * @return the openTel
	 */
	public Integer getOpenTel() {
		return openTel;
	}
	/**
	 * @return the telAmount
	 */
	public Double getTelAmount() {
		return telAmount;
	}
	/**
	 * @return the openVedio
	 */
	public Integer getOpenVedio() {
		return openVedio;
	}
	/**
	 * @return the vedioAmount
	 */
	public Double getVedioAmount() {
		return vedioAmount;
	}
}
