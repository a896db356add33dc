/*
 * Holds a specialist's int id and six strings: picture, mobile number, display name, department,
 * hospital and title. It has only the implicit no-argument constructor and no checks. It does not
 * implement Serializable, so unlike Closer it cannot be written with Java object serialization or
 * carried inside a serialized parent.
 */
package com.soldenia.patient.domain;

/**
 * 
 *	根据邀请码得到的专家信息
 */
public class CodeSpecialist {
	private  int  Id; 
	 private  String  ProfilePicture;
	 private  String  MobileNumber;
	 private  String  DisplayName;
	 private String Department;
	 private String Hospital;
	 private String Title;
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getHospital() {
		return Hospital;
	}
	public void setHospital(String hospital) {
		Hospital = hospital;
	}
	public String getDepartment() {
		return Department;
	}
	public void setDepartment(String department) {
		Department = department;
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
