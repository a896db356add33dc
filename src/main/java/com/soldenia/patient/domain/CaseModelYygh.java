/*
 * Serializable record of one order: patient and department names, order ID, order date and
 * creation time as longs, pay status, add type and money. It has no explicit constructor, so
 * fields start at 0 or null and are filled through setters.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class CaseModelYygh implements Serializable {
	/***
	 * 就诊人名称
	 */
	private String PatientName;
	/***
	 * 科室名称
	 */
	private String DepartmentName;

	/***
	 * 预约记录ID
	 */
	private int OrderId;

	/***
	 * 预约日期
	 */
	private long OrderDate;

	/**
	 * 支付状态
	 */
	private int PayStatus;

	/***
	 * 金额
	 */
	private String Money;
	/***
	 * 添加类型
	 */
	private int AddType;

	/***
	 * 创建时间
	 */
	private long CreateTime;
	
	public long getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(long createTime) {
		CreateTime = createTime;
	}

	public int getAddType() {
		return AddType;
	}

	public void setAddType(int addType) {
		AddType = addType;
	}

	/**
	 * PayStatus and AddType are ints stored without any range check.
	 */
	public int getPayStatus() {
		return PayStatus;
	}

	public void setPayStatus(int payStatus) {
		PayStatus = payStatus;
	}

	public String getPatientName() {
		return PatientName;
	}

	public void setPatientName(String patientName) {
		PatientName = patientName;
	}

	public String getDepartmentName() {
		return DepartmentName;
	}

	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}

	public int getOrderId() {
		return OrderId;
	}

	public void setOrderId(int orderId) {
		OrderId = orderId;
	}

	public long getOrderDate() {
		return OrderDate;
	}

	public void setOrderDate(long orderDate) {
		OrderDate = orderDate;
	}

	/**
	 * Money is a String, so it is returned exactly as set and no numeric parsing or rounding
	 * happens here.
	 */
	public String getMoney() {
		return Money;
	}

	public void setMoney(String money) {
		Money = money;
	}
}
