/*
 * Carries an id, a hospital id, a display name and a money amount that is kept as a String.
 * Because DepartmentMoney is text, any arithmetic needs parsing first, and a non-numeric value
 * fails only at that point.
 */
package com.soldenia.patient.domain;

public class YyghKeShiBean {
	private String DepartmentMoney;
	private int CooHospitalId;
	private int Id;
	private String DisplayName;
	public String getDepartmentMoney() {
		return DepartmentMoney;
	}
	public void setDepartmentMoney(String departmentMoney) {
		DepartmentMoney = departmentMoney;
	}
	public int getCooHospitalId() {
		return CooHospitalId;
	}
	public void setCooHospitalId(int cooHospitalId) {
		CooHospitalId = cooHospitalId;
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

}
