/*
 * Holds one entry's details: specialist name and hospital, date, area, hospital, department,
 * inviting patient, id, int status and an optional amount. The date arrives already formatted as a
 * string. Every field is plain serializable state with getters and setters and no checks.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

/**
 * 即时问列表的详情
 * 
 */
public class DetailModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public String getSpecialistHospital() {
		return SpecialistHospital;
	}

	public void setSpecialistHospital(String specialistHospital) {
		SpecialistHospital = specialistHospital;
	}

	private String SpecialistHospital;// ------------医生所属的医院信息

	public void setSpecialistName(String specialistName) {
		SpecialistName = specialistName;
	}

	private String SpecialistName;// -----------------名医的名字

	public void setDate(String date) {
		Date = date;
	}

	public void setArea(String area) {
		Area = area;
	}

	public void setHospital(String hospital) {
		Hospital = hospital;
	}

	public void setPatientName(String patientName) {
		PatientName = patientName;
	}

	public String getSpecialistName() {
		return SpecialistName;
	}

	public String getDate() {
		return Date;
	}

	public String getArea() {
		return Area;
	}

	public String getHospital() {
		return Hospital;
	}

	public String getPatientName() {
		return PatientName;
	}

	private String Date;// ----时间-
	private String Area;// ---------地区-
	private String Hospital;// ----医院-
	private String Department;// ----科室
	public String getDepartment() {
		return Department;
	}

	public void setDepartment(String department) {
		Department = department;
	}

	private String PatientName;// -----邀请人

	private int Id;// ---id-
	/**
	 * Status is a bare int code, and no matching text is stored in this class.
	 */
	private int Status;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public Double getAmount() {
		return Amount;
	}

	public void setAmount(Double amount) {
		Amount = amount;
	}

	/**
	 * Amount is a boxed Double, so it stays null until it is set, and unboxing a null getAmount()
	 * result into a double throws NullPointerException.
	 */
	private Double Amount;

}
