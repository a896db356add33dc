/*
 * Holds one contact's profile: id, last update time, gender code, region, age, mobile number,
 * display name, picture reference and notes. All fields are plain serializable state with matching
 * accessors and no checks, so empty or null strings are kept as given.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class Contacts implements Serializable {
	private static final long serialVersionUID = 1L;

	private int Id;
	private long LastUpdateTime;
	private int Gender;
	private String Region;
	/**
	 * Age is an int here, while CurrentSpecialist keeps Age as a String, so copying one into the
	 * other needs a parse or format step.
	 */
	private int Age;
	private String MobileNumber;
	private String DisplayName;
	private String ProfilePicture;
	private String Notes;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public long getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}

	public int getGender() {
		return Gender;
	}

	public void setGender(int gender) {
		Gender = gender;
	}

	public String getRegion() {
		return Region;
	}

	public void setRegion(String region) {
		Region = region;
	}

	public int getAge() {
		return Age;
	}

	public void setAge(int age) {
		Age = age;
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

	public String getProfilePicture() {
		return ProfilePicture;
	}

	public void setProfilePicture(String profilePicture) {
		ProfilePicture = profilePicture;
	}

	public String getNotes() {
		return Notes;
	}

	public void setNotes(String notes) {
		Notes = notes;
	}

}
