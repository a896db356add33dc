/*
 * Holds one bookable date: an int time value, a Long date, its text form and a work location.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

/**
 * 
 *所有会诊预约中可预约的 日期
 */
public class DatesModel  implements  Serializable{
	private static final long serialVersionUID = 1L;
	private int Time;

	public void setTime(int time) {
		Time = time;
	}

	/**
	 * Date is a boxed Long that may be null, and assigning a null getDate() result to a primitive
	 * long throws NullPointerException.
	 */
	public void setDate(Long date) {
		Date = date;
	}

	public void setDateStr(String dateStr) {
		DateStr = dateStr;
	}

	public int getTime() {
		return Time;
	}

	public Long getDate() {
		return Date;
	}

	public String getDateStr() {
		return DateStr;
	}

	private Long Date;
	private String DateStr;

	private String WorkLocation;
	public String getWorkLocation() {
		return WorkLocation;
	}

	public void setWorkLocation(String workLocation) {
		WorkLocation = workLocation;
	}

}
