/*
 * Read-only data for one doctor card of the home pager; it has no setters, so values come only
 * from parsing, and fields left out stay 0 or null.
 */
package com.soldenia.patient.domain;

/**
 * A doctor shown on the home page pager.
 */
public class ViewPagerBean {
	private int id;
	private String displayName;
	private String hospitalName;
	private String speciality;
	private String duty;
	private String profession;
	private String headImageUrl;
	public int getId() {
		return id;
	}
	public String getDisplayName() {
		return displayName;
	}
	public String getHospitalName() {
		return hospitalName;
	}
	public String getSpeciality() {
		return speciality;
	}
	public String getDuty() {
		return duty;
	}
	public String getProfession() {
		return profession;
	}
	public String getHeadImageUrl() {
		return headImageUrl;
	}
}
