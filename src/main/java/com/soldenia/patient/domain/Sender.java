/*
 * Carries an id, a profile picture, a mobile number and a display name, with one getter and setter
 * each and no explicit constructor, so a new instance starts with id 0 and null strings.
 */
package com.soldenia.patient.domain;

public class Sender {
	private int Id;
	private String ProfilePicture;
	private String MobileNumber;
	private String DisplayName;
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
