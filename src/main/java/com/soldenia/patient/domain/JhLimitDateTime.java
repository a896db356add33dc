/*
 * Describes one date's availability as a time value, three 0/1 flags for morning, afternoon and
 * evening, and a work location. toString passes this object to ToStringUtil.getString and returns
 * the result.
 */
package com.soldenia.patient.domain;

import com.soldenia.patient.utils.ToStringUtil;

import java.io.Serializable;

public class JhLimitDateTime implements Serializable{
	private static final long serialVersionUID = 1L;
	private long AppointDate; //	Datetime	时间
	private int  CanMorning; //	Int	是否可约（0：不可约，1：可约）
	private int  CanAfternoon; //	Int	是否可约（0：不可约，1：可约）
	private int  CanEvening; //	Int	是否可约（0：不可约，1：可约）
	private String WorkLocation;//	字符串	出诊地点
	public long getAppointDate() {
		return AppointDate;
	}
	public void setAppointDate(long appointDate) {
		AppointDate = appointDate;
	}
	public int getCanMorning() {
		return CanMorning;
	}
	public void setCanMorning(int canMorning) {
		CanMorning = canMorning;
	}
	public int getCanAfternoon() {
		return CanAfternoon;
	}
	public void setCanAfternoon(int canAfternoon) {
		CanAfternoon = canAfternoon;
	}
	public int getCanEvening() {
		return CanEvening;
	}
	public void setCanEvening(int canEvening) {
		CanEvening = canEvening;
	}
	public String getWorkLocation() {
		return WorkLocation;
	}
	public void setWorkLocation(String workLocation) {
		WorkLocation = workLocation;
	}
	
	/**
	 * appointDate arrives as an int and widens into the long field. A value outside the int range,
	 * such as a millisecond timestamp, has to go through setAppointDate instead.
	 */
	public JhLimitDateTime(int appointDate, int canMorning, int canAfternoon,int canEvening,
						  String workLocation) {
		super();
		AppointDate = appointDate;
		CanMorning = canMorning;
		CanAfternoon = canAfternoon;
		CanEvening = canEvening;
		WorkLocation = workLocation;
	}
	public JhLimitDateTime() {
		super();
	}
	
	/**
	 * Text output depends entirely on ToStringUtil.getString.
	 */
	@Override
	public String toString() {
		return ToStringUtil.getString(this);
	}
	
	
}
