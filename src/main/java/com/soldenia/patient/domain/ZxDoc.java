/*
 * Holds one Serializable record of ids, int flags, hospital name, department text, title, name,
 * picture and two mobile numbers, with plain getters and setters. The int flags IsEnable,
 * IsSpecialist, OpenAsk and IsFollow default to 0 and accept any int. The static
 * getSerialversionuid exposes the fixed serialization id.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class ZxDoc implements Serializable {
    private static final long serialVersionUID = 1L;

    private int Id;
    /**
     * Stored as int, not boolean, and this class doesn't restrict values to 0 and 1, so a test
     * against 1 treats every other nonzero value as false.
     */
    private int IsEnable;
    private int IsSpecialist;


    private int HospitalId;


    private String ProfilePicture;//头像

    private String HospitalName;//医院名

    /**
     * A single String, not a list; nothing in this class splits it into separate departments.
     */
    private String Departments;//科室

    private String Title;//头衔

    private String SpecialistName;//专家名

    /**
     * Two independent mobile number strings; neither is validated or normalized, and neither
     * setter looks at the other field.
     */
    private String FieldUserMobileNumber;

    private String CustomMobile;

    private int OpenAsk;
    private int IsFollow;


    public int getIsSpecialist() {
        return IsSpecialist;
    }

    public void setIsSpecialist(int isSpecialist) {
        IsSpecialist = isSpecialist;
    }

    public int getIsEnable() {
        return IsEnable;
    }

    public void setIsEnable(int isEnable) {
        IsEnable = isEnable;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getHospitalId() {
        return HospitalId;
    }

    public void setHospitalId(int hospitalId) {
        HospitalId = hospitalId;
    }

    public String getProfilePicture() {
        return ProfilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        ProfilePicture = profilePicture;
    }

    public String getHospitalName() {
        return HospitalName;
    }

    public void setHospitalName(String hospitalName) {
        HospitalName = hospitalName;
    }

    public String getDepartments() {
        return Departments;
    }

    public void setDepartments(String departments) {
        Departments = departments;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSpecialistName() {
        return SpecialistName;
    }

    public void setSpecialistName(String specialistName) {
        SpecialistName = specialistName;
    }

    public String getFieldUserMobileNumber() {
        return FieldUserMobileNumber;
    }

    public void setFieldUserMobileNumber(String fieldUserMobileNumber) {
        FieldUserMobileNumber = fieldUserMobileNumber;
    }

    public String getCustomMobile() {
        return CustomMobile;
    }

    public void setCustomMobile(String customMobile) {
        CustomMobile = customMobile;
    }

    public int getOpenAsk() {
        return OpenAsk;
    }

    public void setOpenAsk(int openAsk) {
        OpenAsk = openAsk;
    }

    public int getIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(int isFollow) {
        IsFollow = isFollow;
    }

    /**
     * Static accessor for the constant; it needs no instance and always returns 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
