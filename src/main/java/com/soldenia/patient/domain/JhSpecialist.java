/*
 * Holds one specialist's id, name, department, title, QR-code URL and profile picture path as a
 * serializable bean with plain accessors.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class JhSpecialist implements Serializable {
    /**
     * Fixed at 1L so that serialized forms stay compatible when fields change. Changing the value
     * makes objects serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
	private int Id;
	private String SpecialistName;
    private String Department;
    private String Title;
    private String QRCodeUrl;
	private String DetailsProfilePicture;


    public int getId() {
        return Id;
    }
    public void setId(int id) {
        Id = id;
    }
    public String getSpecialistName() {
        return SpecialistName;
    }
    public void setSpecialistName(String specialistName) {
        SpecialistName = specialistName;
    }
    public String getDepartment() {
        return Department;
    }
    public void setDepartment(String department) {
        Department = department;
    }
    public String getTitle() {
        return Title;
    }
    public void setTitle(String title) {
        Title = title;
    }
	public String getQRCodeUrl() {
		return QRCodeUrl;
	}
	/**
	 * Java names are case-sensitive, so the parameter qRCodeUrl is distinct from the field
	 * QRCodeUrl and the bare assignment reaches the field.
	 */
	public void setQRCodeUrl(String qRCodeUrl) {
		QRCodeUrl = qRCodeUrl;
	}
	public String getDetailsProfilePicture() {
		return DetailsProfilePicture;
	}
	public void setDetailsProfilePicture(String detailsProfilePicture) {
		DetailsProfilePicture = detailsProfilePicture;
	}
}
