/*
 * Holds the profile of a conversation participant: id, picture reference, display name, department
 * and hospital names, gender code and a title used for specialists. Fields are plain mutable state
 * with getters and setters, and the class is not Serializable.
 */
package com.soldenia.patient.domain;

public class ConversationUser {
	private   int  Id;
	private   String  ProfilePicture;
	private   String  DisplayName;
	/**
	 * Department and hospital are stored as names, with no matching ids.
	 */
	private   String  DepartmentName;
	private   String  HospitalName;
	private   int Gender ;
	
	/**专家的职称*/
	private String  Title;
	public int getGender() {
		return Gender;
	}
	public void setGender(int gender) {
		Gender = gender;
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
	public String getDisplayName() {
		return DisplayName;
	}
	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}
	public String getDepartmentName() {
		return DepartmentName;
	}
	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}
	public String getHospitalName() {
		return HospitalName;
	}
	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	 
	 
}
