package com.soldenia.patient.bean;

import java.io.Serializable;

/**
 * The remote video consultation part of a detail. createTime is in milliseconds.
 */
public class RemoteConsultation implements Serializable {

	private String id;
	private String patientName;
	private String localHosName;
	private String localDepName;
	private Double amount;
	private long createTime;
	private String consultationDate;
	private String consultationTime;
	private int status;
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @return the patientName
	 */
	public String getPatientName() {
		return patientName;
	}
	/**
	 * @return the localHosName
	 */
	public String getLocalHosName() {
		return localHosName;
	}
	/**
	 * @return the localDepName
	 */
	public String getLocalDepName() {
		return localDepName;
	}
	/**
	 * @return the amount
	 */
	public Double getAmount() {
		return amount;
	}
	/**
	 * @return the createTime
	 */
	public long getCreateTime() {
		return createTime;
	}
	/**
	 * @return the consultationDate
	 */
	public String getConsultationDate() {
		return consultationDate;
	}
	/**
	 * @return the consultationTime
	 */
	public String getConsultationTime() {
		return consultationTime;
	}
	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}
}
