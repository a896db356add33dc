package com.soldenia.patient.domain;

import java.io.Serializable;

/**
 * 联系人 (a patient the user books for). sex is 1 for male and 0 for female.
 * PatientManagement hands it back as the chosen patient, which most forms read as a CaseModelD.
 */
public class UserContactInfo extends CaseModelD implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String contactName;
	private String idCard;
	private String birthDay;
	private String telphone;
	private int sex;
	public int getId() {
		return id;
	}
	public String getContactName() {
		return contactName;
	}
	public String getIdCard() {
		return idCard;
	}
	public String getBirthDay() {
		return birthDay;
	}
	public String getTelphone() {
		return telphone;
	}
	public int getSex() {
		return sex;
	}
}
