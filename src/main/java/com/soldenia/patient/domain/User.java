package com.soldenia.patient.domain;

import com.soldenia.patient.constant.UserTypeEnum;

/**
 * 登录用户. The login reply gives userId, token, headImageUrl, displayName and mobileNumber; the
 * app copies userId into id. UserDao stores token, id, headImageUrl (as ProfilePicture),
 * mobileNumber and displayName.
 */
public class User {
	private String token;
	private Integer id;
	private Integer userId;
	private Integer userType;
	private String headImageUrl;
	private String mobileNumber;
	private String displayName;

	public User(String token, int id, String headImageUrl, String mobileNumber, String displayName) {
		super();
		this.token = token;
		this.id = id;
		this.headImageUrl = headImageUrl;
		this.mobileNumber = mobileNumber;
		this.displayName = displayName;
	}

	public String getToken() {
		return token;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserId() {
		return userId;
	}

	/**
	 * True only when the server marks this account as an expert.
	 */
	public boolean isDoctor() {
		return userType != null && userType == UserTypeEnum.EXPERT.getKey();
	}

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
