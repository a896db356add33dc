/*
 * Holds a department's id, display name, hospital as a string and a list picture reference. It has
 * plain accessors and no Serializable marker.
 */
package com.soldenia.patient.domain;

public class Department {
	private  int Id;
	private  String DisplayName;
	/**
	 * Hospital is a plain string here, not an id or an object, so no hospital record is linked.
	 */
	private  String Hospital;
	private  String ListProfilePicture;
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
	public String getHospital() {
		return Hospital;
	}
	public void setHospital(String hospital) {
		Hospital = hospital;
	}
	public String getListProfilePicture() {
		return ListProfilePicture;
	}
	public void setListProfilePicture(String listProfilePicture) {
		ListProfilePicture = listProfilePicture;
	}
	
}
