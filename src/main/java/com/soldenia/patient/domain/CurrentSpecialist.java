/*
 * Holds the specialist currently attached to a consultation: id, picture, mobile number, display
 * name, last update time, gender code, region, age, notes and a consultation id. The fields are
 * plain serializable state behind getters and setters, with no validation.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class CurrentSpecialist implements Serializable {

	private static final long serialVersionUID = 1L;
	private int Id;
	private String ProfilePicture;
	private String MobileNumber;
	private String DisplayName;
	private long LastUpdateTime;

	private int Gender;
	private  String Region;
	/**
	 * Age is a String here, unlike the int Age of Contacts, so numeric use needs parsing, and the
	 * caller must handle a null or non-numeric value.
	 */
	private String Age;
	private String Notes;

	/**
	 * Holds a consultation id as an int, which stays 0 until setConsulationId is called.
	 */
	private int ConsulationId;;

	public int getConsulationId() {
		return ConsulationId;
	}

	public void setConsulationId(int consulationId) {
		ConsulationId = consulationId;
	}

	public String getNotes() {
		return Notes;
	}

	public void setNotes(String notes) {
		Notes = notes;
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

	public String getAge() {
		return Age;
	}

	public void setAge(String age) {
		Age = age;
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
