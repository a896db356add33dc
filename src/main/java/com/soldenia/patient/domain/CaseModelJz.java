/*
 * Serializable summary of one record: ID, patient name, hospital, area, status, specialist name,
 * department, amount, a date string and the specialist's hospital. It is filled either through
 * setters after the no-argument constructor or all at once through the ten-argument constructor.
 * Its text form comes from ToStringUtil.getString.
 */
package com.soldenia.patient.domain;

import com.soldenia.patient.utils.ToStringUtil;

import java.io.Serializable;

public class CaseModelJz implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * 就诊id
	 */
	private int Id;
	/**
	 * 就诊人
	 */
	private String PatientName;
	/**
	 * 就诊医院
	 */
	private String Hospital;
	/**
	 * 所在地区
	 */
	private String Area;
	/**
	 * 就诊状态
	 */
	private int Status;
	/**
	 * 专家名字
	 */
	private String SpecialistName;
	/***
	 * 科室名称
	 */
	private String Department;
	/**
	 * 金额
	 */
	private double Amount;

	/**
	 * 预约时间
	 */
	private String Date;
	/**
	 * 医院名称
	 */
	private String SpecialistHospital;
	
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

	public String getHospital() {
		return Hospital;
	}

	public void setHospital(String hospital) {
		Hospital = hospital;
	}

	public String getArea() {
		return Area;
	}

	public void setArea(String area) {
		Area = area;
	}

	/**
	 * Status is an int stored unchecked, and it reads 0 until set.
	 */
	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getSpecialistName() {
		return SpecialistName;
	}

	public void setSpecialistName(String specialistName) {
		SpecialistName = specialistName;
	}

	public String getDepartment() {
		return Department;
	}

	public void setDepartment(String department) {
		Department = department;
	}

	/**
	 * Amount is a double, so it reads 0.0 until set and can carry binary rounding error in sums.
	 */
	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	/**
	 * Date is kept as a String here, not a long, and is returned exactly as set.
	 */
	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public String getSpecialistHospital() {
		return SpecialistHospital;
	}

	public void setSpecialistHospital(String specialistHospital) {
		SpecialistHospital = specialistHospital;
	}

	public CaseModelJz() {
		super();
	}
	
	/**
	 * The arguments are positional with several adjacent Strings: hospital and area, then after
	 * status the specialist name and department, then the date and specialist hospital. Swapping
	 * two of them still compiles without error.
	 */
	public CaseModelJz(int id, String patientName, String hospital,
			String area, int status, String specialistName, String department,
			double amount, String date, String specialistHospital) {
		super();
		Id = id;
		PatientName = patientName;
		Hospital = hospital;
		Area = area;
		Status = status;
		SpecialistName = specialistName;
		Department = department;
		Amount = amount;
		Date = date;
		SpecialistHospital = specialistHospital;
	}

	@Override
	public String toString() {
		return ToStringUtil.getString(this);
	}
	
}
