/*
 * Serializable report entry holding an Id, a Date string, a report name, a department name, a
 * display string Datestr, and a quote flag.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class ReportCard implements Serializable {
	
	private int Id;
	private String Date;//2015-08-11,
	private String ReportName;//常规化验,
	private String DepartmentName;//呼吸科,
	private String Datestr;//2015年08月11日 10:00
	/**
	 * Unlike the other fields, quote starts in lowercase, and its accessors are isQuote and
	 * setQuote. As a primitive boolean it is false until set.
	 */
	private boolean quote;

	public boolean isQuote() {
		return quote;
	}

	public void setQuote(boolean quote) {
		this.quote = quote;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public String getReportName() {
		return ReportName;
	}

	public void setReportName(String reportName) {
		ReportName = reportName;
	}

	public String getDepartmentName() {
		return DepartmentName;
	}

	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}

	public String getDatestr() {
		return Datestr;
	}

	public void setDatestr(String datestr) {
		Datestr = datestr;
	}
}
