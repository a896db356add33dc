/*
 * Holds one serializable record with a status, a specialist, a hospital, a patient, a code and
 * times, plus order fields used for payment. Three constructors each fill a different subset of
 * fields and leave the rest at Java defaults, 0 or null; the no-argument one fills none. All other
 * values come through setters. toString hands the formatting to ToStringUtil.
 */
package com.soldenia.patient.domain;

import com.soldenia.patient.utils.ToStringUtil;

import java.io.Serializable;

public class AddNum implements Serializable {
	/**
	 * This is a fixed stream version; changing it makes objects serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 状态
	 */
	private int Status;
	/**
	 * 专家ID
	 */
	private int SpecialistId;
	/**
	 * 专家姓名
	 */
	private String SpecialistName;
	/**
	 * 医院名称
	 */
	private String Hospital;

	/** ID **/
	private int Id;
	/**
	 * 病人姓名
	 */
	private String PatientName;
	/**
	 * 病人ID
	 */
	private int PatientId;
	/**
	 * 编号
	 */
	private String Code;
	/**
	 * 时间
	 */
	private String Datetime;
	private String WorkLocation;// 所在城市
	/**
	 * This is a long, unlike Datetime, which holds its time as a String.
	 */
	private long Date;// 服务开始时间
	/**
	 * This is separate from Hospital. No constructor sets it, so it stays null until
	 * setHospitalName is called.
	 */
	private String HospitalName;
	private int Mode;
	/**
	 * This is set only by the third constructor or its setter.
	 */
	private String DeptmentName;
	private int CaseId;
	private int OrderId; // 订单ID，用于支付
	/**
	 * This is filled only by the third constructor or setOrderDate; the other constructors leave
	 * it 0.
	 */
	private long OrderDate;

	public long getOrderDate() {
		return OrderDate;
	}

	public void setOrderDate(long orderDate) {
		OrderDate = orderDate;
	}

	public String getHospitalName() {
		return HospitalName;
	}

	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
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

	/**
	 * This is static, so it reports the class's version, not anything about an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public void setStatus(int status) {
		this.Status = status;
	}

	public void setSpecialistId(int specialistId) {
		this.SpecialistId = specialistId;
	}

	public void setSpecialistName(String specialistName) {
		this.SpecialistName = specialistName;
	}

	public void setHospital(String hospital) {
		this.Hospital = hospital;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public void setPatientName(String patientName) {
		this.PatientName = patientName;
	}

	public void setPatientId(int patientId) {
		this.PatientId = patientId;
	}

	public void setCode(String code) {
		this.Code = code;
	}

	public void setDatetime(String datetime) {
		this.Datetime = datetime;
	}

	public int getStatus() {
		return Status;
	}

	public int getSpecialistId() {
		return SpecialistId;
	}

	public String getSpecialistName() {
		return SpecialistName;
	}

	public String getHospital() {
		return Hospital;
	}

	public int getId() {
		return Id;
	}

	public String getPatientName() {
		return PatientName;
	}

	public int getPatientId() {
		return PatientId;
	}

	public String getCode() {
		return Code;
	}

	public String getDatetime() {
		return Datetime;
	}

	/**
	 * This sets the nine core fields. Date, OrderDate, HospitalName, Mode, DeptmentName, CaseId,
	 * OrderId and WorkLocation keep their defaults.
	 */
	public AddNum(int status, int specialistId, String specialistName,
			String hospital, int id, String patientName, int patientId,
			String code, String datetime) {
		super();
		Status = status;
		SpecialistId = specialistId;
		SpecialistName = specialistName;
		Hospital = hospital;
		Id = id;
		PatientName = patientName;
		PatientId = patientId;
		Code = code;
		Datetime = datetime;
	}

	/**
	 * This is the same as the nine-field constructor, with the service start time Date set as
	 * well.
	 */
	public AddNum(int status, int specialistId, String specialistName,
			String hospital, int id, String patientName, int patientId,
			String code, String datetime, long date) {
		super();
		Status = status;
		SpecialistId = specialistId;
		SpecialistName = specialistName;
		Hospital = hospital;
		Id = id;
		PatientName = patientName;
		PatientId = patientId;
		Code = code;
		Datetime = datetime;
		Date = date;
	}

	/**
	 * This takes orderDate, deptmentName and orderId in place of datetime, so Datetime stays null
	 * and Date stays 0.
	 */
	public AddNum(int status, int specialistId, String specialistName,
			String hospital, int id, String patientName, int patientId,
			String code, long orderDate, String deptmentName, int orderId) {
		super();
		Status = status;
		SpecialistId = specialistId;
		SpecialistName = specialistName;
		Hospital = hospital;
		Id = id;
		PatientName = patientName;
		PatientId = patientId;
		Code = code;
		OrderDate = orderDate;
		DeptmentName = deptmentName;
		OrderId = orderId;
	}

	/**
	 * Every field keeps its default, ready to be filled through setters.
	 */
	public AddNum() {
		super();
	}

	@Override
	public String toString() {
		// The output is whatever ToStringUtil builds from this object's state.
		return ToStringUtil.getString(this);
	}

}
