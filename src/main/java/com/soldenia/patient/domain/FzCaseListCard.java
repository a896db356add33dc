/*
 * Serializable summary row for one case in a list: id, a long date value, department name,
 * description and an integer case type.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class FzCaseListCard implements Serializable {
	private long Date;

	private String DepartmentName;

	private String Dec;

	/**
	 * The int case code is stored as given and is not checked against any constant table here.
	 */
	private int CaseType;

	private int Id;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public long getDate() {
		return Date;
	}

	public void setDate(long date) {
		this.Date = date;
	}

	public String getDepartmentName() {
		return DepartmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.DepartmentName = departmentName;
	}

	public String getDec() {
		return Dec;
	}

	public void setDec(String dec) {
		this.Dec = dec;
	}

	public int getCaseType() {
		return CaseType;
	}

	public void setCaseType(int caseType) {
		this.CaseType = caseType;
	}

	
}
