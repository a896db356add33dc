/*
 * Holds an id, a profile picture, a mobile number, a display name and a title in a Serializable
 * object, each with a getter and setter. The explicit serialVersionUID of 1 keeps serialized
 * instances readable after fields are added, as long as the number itself is left unchanged.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class Specialist implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private int Id ;
	private String ProfilePicture ;
	private String MobileNumber ;
	private String DisplayName ;
	
	private String Title ;
	
	
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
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
