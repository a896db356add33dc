/*
 * Holds one department's id and name, with plain accessors.
 */
package com.soldenia.patient.domain;

public class GetZennelorDepart {

	private int Id;

	private String DepartmentName;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public String getDepartmentName() {
		return DepartmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.DepartmentName = departmentName;
	}

}
