package com.soldenia.patient.bean;

/**
 * A time slot of a doctor's video schedule. hasAppoint is 1 when the slot is taken.
 */
public class ScheduleTime {

	private String scheduleDate;
	private String startTime;
	private Integer duration;
	private Integer hasAppoint;
	/**
	 * @return the scheduleDate
	 */
	public String getScheduleDate() {
		return scheduleDate;
	}
	/**
	 * @return the startTime
	 */
	public String getStartTime() {
		return startTime;
	}
	/**
	 * @return the duration
	 */
	public Integer getDuration() {
		return duration;
	}
	/**
	 * @return the hasAppoint
	 */
	public Integer getHasAppoint() {
		return hasAppoint;
	}
}
