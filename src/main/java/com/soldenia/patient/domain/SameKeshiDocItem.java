/*
 * Holds one record of two ints, id and status, and three strings: display name, profile picture
 * and title. It can be built empty and filled through setters, or built in one step.
 */
package com.soldenia.patient.domain;

public class SameKeshiDocItem {

	private int Id;
	private String DisplayName;
	private String ProfilePicture;
	private int Status;
	private String Title;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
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
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	/**
	 * The argument order is id, display name, picture, status, title, so two swapped string
	 * arguments still compile and silently land in the wrong fields.
	 */
	public SameKeshiDocItem(int id, String displayName,
			String profilePicture, int status, String title) {
		Id = id;
		DisplayName = displayName;
		ProfilePicture = profilePicture;
		Status = status;
		Title = title;
	}
	public SameKeshiDocItem() {
	}
}
