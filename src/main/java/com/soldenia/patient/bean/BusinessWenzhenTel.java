package com.soldenia.patient.bean;

import java.io.Serializable;

/**
 * The phone consultation part of a detail. createTime is in milliseconds.
 */
public class BusinessWenzhenTel implements Serializable {

	private int id;
	private long createTime;
	private int status;
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @return the createTime
	 */
	public long getCreateTime() {
		return createTime;
	}
	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}
}
