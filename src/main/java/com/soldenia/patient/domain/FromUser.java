/*
 * Serializable holder for a sender's id, gender code, avatar and display name, read and written
 * only through plain getters and setters.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class FromUser implements Serializable{

	/**
	 * Fixed version id, so serialized instances stay readable as long as the field layout is
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private int Id;
    private int Gender;
    private String ProfilePicture;
    private String DisplayName;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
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
}
