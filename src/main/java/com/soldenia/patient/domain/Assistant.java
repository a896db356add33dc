/*
 * Plain mutable holder for one assistant's user ID, picture, mobile number, display name and
 * status. Each field is read and written only through its own getter and setter pair, with no
 * validation.
 */
package com.soldenia.patient.domain;

public class Assistant {

	/***
	 * 助理的用户ID
	 */
	private int Id;
	/***
	 * 头像
	 */
	private String ProfilePicture;
	/**
	 * 手机号码
	 */
	private String MobileNumber;
	/**
	 * 名称
	 */
	private String DisplayName;
	/**
	 * 审核状态
	 */
	private int Status ;
	public int getStatus() {
		return Status;
	}
	/**
	 * Any int is accepted, and a fresh object reports 0 until this is called.
	 */
	public void setStatus(int status) {
		Status = status;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getProfilePicture() {
		return ProfilePicture;
	}
	public void setProfilePicture(String profilePicture) {
		ProfilePicture = profilePicture;
	}
	public String getMobileNumber() {
		return MobileNumber;
	}
	public void setMobileNumber(String mobileNumber) {
		MobileNumber = mobileNumber;
	}
	public String getDisplayName() {
		return DisplayName;
	}
	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}

	
	
}
