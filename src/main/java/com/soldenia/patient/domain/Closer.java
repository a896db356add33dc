/*
 * Holds the id, picture reference, mobile number and display name of the person recorded as a
 * consultation's closer. The state is plain and serializable, with one getter and setter per field
 * and no validation, so null or empty strings are kept as given.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class Closer  implements Serializable{
	private static final long serialVersionUID = 1L;

	private  int  Id;
	 private  String  ProfilePicture;
	 private  String  MobileNumber;
	 private  String  DisplayName;
	 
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
