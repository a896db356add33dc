/*
 * Serializable item shown on the home page, holding names, avatar, message, title and a few more
 * display strings.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class HomePageFlipper implements Serializable {

	private String ProfilePicture;
	private String PatientName;
	private String HospitalName;
	private String SpecialistName;
	private String Message;
	private String Title;
	private String DisplayName;
	private String Disease;
	private String Profession;
	private String Days;
	private String HeadImageUrl;

	public HomePageFlipper() {
		super();
	}

	/**
	 * Sets six of the eleven fields; DisplayName, Disease, Profession, Days and HeadImageUrl stay
	 * null after either constructor.
	 */
	public HomePageFlipper(String hospitalName, String message,
			String patientName, String profilePicture, String specialistName,
			String title) {
		super();
		HospitalName = hospitalName;
		Message = message;
		PatientName = patientName;
		ProfilePicture = profilePicture;
		SpecialistName = specialistName;
		Title = title;
	}

	public String getHospitalName() {
		return HospitalName;
	}

	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getPatientName() {
		return PatientName;
	}

	public void setPatientName(String patientName) {
		PatientName = patientName;
	}

	public String getProfilePicture() {
		return ProfilePicture;
	}

	public void setProfilePicture(String profilePicture) {
		ProfilePicture = profilePicture;
	}

	public String getSpecialistName() {
		return SpecialistName;
	}

	public void setSpecialistName(String specialistName) {
		SpecialistName = specialistName;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	/**
	 * This getter and the four after it have no matching setter, so no Java code in this class
	 * assigns their fields.
	 */
	public String getDisplayName() {
		return DisplayName;
	}

	public String getDisease() {
		return Disease;
	}

	public String getProfession() {
		return Profession;
	}

	public String getDays() {
		return Days;
	}

	public String getHeadImageUrl() {
		return HeadImageUrl;
	}


}
