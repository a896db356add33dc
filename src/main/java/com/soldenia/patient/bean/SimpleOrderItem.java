package com.soldenia.patient.bean;

/**
 * One consultation order of the order lists. type is a ServiceEnum key; createTime is in
 * milliseconds.
 */
public class SimpleOrderItem {

	private int id;
	private int type;
	private int status;
	private int payStatus;
	private String doctorName;
	private String hospitalName;
	private String departmentName;
	private long createTime;
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}
	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}
	/**
	 * @return the payStatus
	 */
	public int getPayStatus() {
		return payStatus;
	}
	/**
	 * @return the doctorName
	 */
	public String getDoctorName() {
		return doctorName;
	}
	/**
	 * @return the hospitalName
	 */
	public String getHospitalName() {
		return hospitalName;
	}
	/**
	 * @return the departmentName
	 */
	public String getDepartmentName() {
		return departmentName;
	}
	/**
	 * @return the createTime
	 */
	public long getCreateTime() {
		return createTime;
	}
}
