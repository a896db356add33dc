/*
 * Plain bean for the person attached to a Ratings entry: Id, display name, picture, mobile number,
 * int Gender, Region and int Age. Unlike Patient, which holds similar fields, it is not
 * Serializable.
 */
package com.soldenia.patient.domain;

public class Rater {
    private int Id;
    private String DisplayName;
    private String ProfilePicture;
    private String MobileNumber;
    private int Gender;
    private String Region;

    /**
     * An int, so an unset age reads as 0 and cannot be told apart from a stored 0.
     */
    private int Age;

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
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
}
