/*
 * One doctor entry that is only read through getters; with no setters and no constructor
 * arguments, the fields keep what the parser filled in, or 0 and null.
 */
package com.soldenia.patient.domain;

/**
 * 关注的医生: one entry of the followed or consulted doctor list.
 */
public class GuanzhuBean {
	private int id;
	private String displayName;
	private String depName;
	private String duty;
	private String hospitalName;
	private String headImageUrl;
	public int getId() {
		return id;
	}
	public String getDisplayName() {
		return displayName;
	}
	public String getDepName() {
		return depName;
	}
	public String getDuty() {
		return duty;
	}
	public String getHospitalName() {
		return hospitalName;
	}
	public String getHeadImageUrl() {
		return headImageUrl;
	}
}
