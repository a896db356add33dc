/*
 * Holds one serializable record with status, specialist, hospital, patient, code and time fields,
 * plus mode, case, order and department fields, as a plain getter/setter bean. Only one
 * constructor fills values, and it covers the nine core fields. Everything else arrives through
 * setters. DeptmentName and DepartmentName are two separate fields with their own accessors, so a
 * value set through one is not seen through the other.
 */
package com.soldenia.patient.domain;

import com.soldenia.patient.utils.ToStringUtil;

import java.io.Serializable;

/**
 * 电话会诊 实体类
 */
public class AddPhone implements Serializable {
	/**
	 * This is a fixed stream version; changing it breaks reading objects serialized earlier.
	 */
	private static final long serialVersionUID = 1L;
	/** 状态 **/
	private int Status;
	/** 专家ID 本科室 **/
	private int SpecialistId;
	/** 专家姓名 本科室 **/
	private String SpecialistName;
	/** 医院名称**/
	private String HospitalName;
	/** ID **/
	private int Id;
	/** 病人姓名 **/
	private String PatientName;
	/** 病人ID **/
	private int PatientId;
	/** 编号 病人病例单号**/
	private String Code;
	/** 时间 **/
	private String Datetime;			
	private String WorkLocation;//所在城市
	private long Date;//服务开始时间
	
	private int Mode;
	/**
	 * This is independent of DepartmentName, declared below; only setDeptmentName writes it.
	 */
	private String DeptmentName;
	private int CaseId;
	private int OrderId;	//订单ID，用于支付
	/**
	 * This is a long, while Datetime keeps its time as a String.
	 */
	private long OrderDate;	
	/**
	 * This is independent of DeptmentName; only setDepartmentName writes it.
	 */
	private String DepartmentName;	
	
	
	public String getDepartmentName() {
		return DepartmentName;
	}

	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}

	public long getOrderDate() {
		return OrderDate;
	}

	public void setOrderDate(long orderDate) {
		OrderDate = orderDate;
	}

	public int getMode() {
		return Mode;
	}

	public void setMode(int mode) {
		Mode = mode;
	}

	public String getDeptmentName() {
		return DeptmentName;
	}

	public void setDeptmentName(String deptmentName) {
		DeptmentName = deptmentName;
	}

	public int getCaseId() {
		return CaseId;
	}

	public void setCaseId(int caseId) {
		CaseId = caseId;
	}

	public int getOrderId() {
		return OrderId;
	}

	public void setOrderId(int orderId) {
		OrderId = orderId;
	}

	public String getWorkLocation() {
		return WorkLocation;
	}

	public void setWorkLocation(String workLocation) {
		WorkLocation = workLocation;
	}

	public long getDate() {
		return Date;
	}

	public void setDate(long date) {
		Date = date;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * This sets the nine core fields. Date, Mode, CaseId, OrderId, OrderDate, WorkLocation and
	 * both department names stay 0 or null.
	 */
	public AddPhone(int status, int specialistId, String specialistName,
			String hospitalName, int id, String patientName, int patientId,
			String code, String datetime) {
		super();
		Status = status;
		SpecialistId = specialistId;
		SpecialistName = specialistName;
		HospitalName = hospitalName;
		Id = id;
		PatientName = patientName;
		PatientId = patientId;
		Code = code;
		Datetime = datetime;
	}
	
	/**
	 * All fields keep their defaults, to be filled later through setters.
	 */
	public AddPhone() {}
	
	
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public int getSpecialistId() {
		return SpecialistId;
	}
	public void setSpecialistId(int specialistId) {
		SpecialistId = specialistId;
	}
	public String getSpecialistName() {
		return SpecialistName;
	}
	public void setSpecialistName(String specialistName) {
		SpecialistName = specialistName;
	}
	public String getHospitalName() {
		return HospitalName;
	}
	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getPatientName() {
		return PatientName;
	}
	public void setPatientName(String patientName) {
		PatientName = patientName;
	}
	public int getPatientId() {
		return PatientId;
	}
	public void setPatientId(int patientId) {
		PatientId = patientId;
	}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public String getDatetime() {
		return Datetime;
	}
	public void setDatetime(String datetime) {
		Datetime = datetime;
	}

	
	
	
	
	@Override
	public String toString() {
		// The output is whatever ToStringUtil builds from this object.
		return ToStringUtil.getString(this);
	}

}
