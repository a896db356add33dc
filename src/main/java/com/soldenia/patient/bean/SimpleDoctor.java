package com.soldenia.patient.bean;

import java.io.Serializable;

/**
 * A doctor as lists and details show it. The open flags are 1 when the service is open.
 */
public class SimpleDoctor implements Serializable {

	private int id;
	private String displayName;
	private String depName;
	private String duty;
	private String hospitalName;
	private String speciality;
	private String profession;
	private String headImageUrl;
	private Integer openAsk;
	private Integer openTel;
	private Integer openVedio;
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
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
	 * @return the profession
	 */
	public String getProfession() {
		return profession;
	}
	/**
	 * @return the headImageUrl
	 */
	public String getHeadImageUrl() {
		return headImageUrl;
	}
	/**
	 * @return the openAsk
	 */
	public Integer getOpenAsk() {
		return openAsk;
	}
	/**
	 * @return the openTel
	 */
	public Integer getOpenTel() {
		return openTel;
	}
	/**
	 * @return the openVedio
	 */
	public Integer getOpenVedio() {
		return openVedio;
	}
}
