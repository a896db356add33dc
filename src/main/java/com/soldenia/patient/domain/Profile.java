package com.soldenia.patient.domain;

/**
 * The profile kept in the pro table by ProDao: role, id, picture, mobile number and name.
 */
public class Profile {
	private int Role;
	private int Id;
	private String ProfilePicture;
	private String MobileNumber;
	private String DisplayName;

	public Profile(int role, int id, String profilePicture, String mobileNumber, String displayName) {
		super();
		Role = role;
		Id = id;
		ProfilePicture = profilePicture;
		MobileNumber = mobileNumber;
		DisplayName = displayName;
	}
	public int getRole() {
		return Role;
	}
	public int getId() {
		return Id;
	}
	public String getProfilePicture() {
		return ProfilePicture;
	}
	public String getMobileNumber() {
		return MobileNumber;
	}
	public String getDisplayName() {
		return DisplayName;
	}
}
