package com.soldenia.patient.bean;

/**
 * A day of a doctor's video schedule and its status.
 */
public class ScheduleDate {

	private String scheduleDate;
	private Integer status;
	/**
	 * @return the scheduleDate
	 */
	public String getScheduleDate() {
		return scheduleDate;
	}
	/**
	 * @return the status
	 */
	public Integer getStatus() {
		return status;
	}
}
