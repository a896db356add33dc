/*
 * Serializable detail record holding integer ids (Id, CaseId, SpecialistId) and a String OrderId,
 * the integer codes Status, Mode, PayTime and IsSpecialist, a double Amount, a long CreateTime,
 * hospital and department names, and a nested CaseModelD. It only holds values; nothing here is
 * computed or validated.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class NewDetailBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * PayTime is an int while CreateTime is a long; an int cannot exceed 2147483647, so any value
	 * stored in PayTime must fit that range.
	 */
	private int PayTime;
	private int Status;
	private double Amount;
	private int CaseId;
	private long CreateTime;
	private int Id;
	private int Mode;
	private String OrderId;
	/**
	 * SpecialistName and SpeclialistName are two separate fields, each with its own accessors;
	 * setting one leaves the other unchanged.
	 */
	private String SpecialistName;
	private CaseModelD CaseModel;
	private String HospitalName;
	/**
	 * DeptMentName and Department are likewise independent strings with no link between them.
	 */
	private String DeptMentName;
	private String Department;
	private int SpecialistId;
	private String SpeclialistName;
	/**
	 * An int rather than a boolean; this class gives its values no meaning.
	 */
	private int IsSpecialist;
	
	
	public int getIsSpecialist() {
		return IsSpecialist;
	}
	public void setIsSpecialist(int isSpecialist) {
		IsSpecialist = isSpecialist;
	}
	public String getSpeclialistName() {
		return SpeclialistName;
	}
	public void setSpeclialistName(String speclialistName) {
		SpeclialistName = speclialistName;
	}
	public String getDepartment() {
		return Department;
	}
	public void setDepartment(String department) {
		Department = department;
	}
	public String getDeptMentName() {
		return DeptMentName;
	}
	public void setDeptMentName(String deptMentName) {
		DeptMentName = deptMentName;
	}
	public String getHospitalName() {
		return HospitalName;
	}
	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}
	public CaseModelD getCaseModel() {
		return CaseModel;
	}
	public void setCaseModel(CaseModelD caseModel) {
		CaseModel = caseModel;
	}

	public double getAmount() {
		return Amount;
	}
	public void setAmount(double amount) {
		Amount = amount;
	}
	public int getCaseId() {
		return CaseId;
	}
	public void setCaseId(int caseId) {
		CaseId = caseId;
	}
	public long getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(long createTime) {
		CreateTime = createTime;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getMode() {
		return Mode;
	}
	public void setMode(int mode) {
		Mode = mode;
	}
	public String getOrderId() {
		return OrderId;
	}
	public void setOrderId(String orderId) {
		OrderId = orderId;
	}
	public String getSpecialistName() {
		return SpecialistName;
	}
	public void setSpecialistName(String specialistName) {
		SpecialistName = specialistName;
	}
	public int getPayTime() {
		return PayTime;
	}
	public void setPayTime(int payTime) {
		PayTime = payTime;
	}
	public int getSpecialistId() {
		return SpecialistId;
	}
	public void setSpecialistId(int specialistId) {
		SpecialistId = specialistId;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	/**
	 * A static accessor that returns the serialization version constant, 1, and needs no instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
