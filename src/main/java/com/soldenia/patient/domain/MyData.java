/*
 * Holds one user's profile as received, and as a Serializable it can be passed whole between
 * screens; the setters let callers change name, telephone, birthday, blood type, district and sex
 * in place.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

/**
 * 用户资料 as the user detail reply gives it. sex is 1 for male and 0 for female; gender, age and
 * region come from the same reply.
 */
public class MyData implements Serializable {
	/**
	 * Fixed at 1, so Java serialization matches stored or passed copies by this number rather than
	 * by a hash computed from the class.
	 */
	private static final long serialVersionUID = 1L;
	private String mobileNumber;
	private String displayName;
	private String headImageUrl;
	private String telephone;
	private String birthDay;
	private String blood;
	/**
	 * distCode and distName have separate setters, so changing the district means setting both to
	 * keep them matching.
	 */
	private String distCode;
	private String distName;
	/**
	 * Boxed Integer, unlike gender, so an absent sex stays null instead of reading as 0; callers
	 * that unbox getSex() must check for null first.
	 */
	private Integer sex;
	private int gender;
	private String age;
	private String region;
	public String getMobileNumber() {
		return mobileNumber;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getHeadImageUrl() {
		return headImageUrl;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getBirthDay() {
		return birthDay;
	}
	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}
	public String getBlood() {
		return blood;
	}
	public void setBlood(String blood) {
		this.blood = blood;
	}
	public String getDistCode() {
		return distCode;
	}
	public void setDistCode(String distCode) {
		this.distCode = distCode;
	}
	public String getDistName() {
		return distName;
	}
	public void setDistName(String distName) {
		this.distName = distName;
	}
	public Integer getSex() {
		return sex;
	}
	public void setSex(Integer sex) {
		this.sex = sex;
	}
	public int getGender() {
		return gender;
	}
	public String getAge() {
		return age;
	}
	public String getRegion() {
		return region;
	}
}
