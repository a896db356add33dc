/*
 * Serializable flat record combining a case's patient details, description, history and images
 * with specialist, department, hospital, amount and appointment fields, plus a create time and
 * keywords. It declares no constructor, so every field starts at 0, 0.0 or null and is filled
 * through setters. Its text form comes from ToStringUtil.getString.
 */
package com.soldenia.patient.domain;

import com.soldenia.patient.utils.ToStringUtil;

import java.io.Serializable;
import java.util.List;

/***
 * 病例
 *
 */
public class CaseModelAll  implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 内容描述
	 */
	private String Desc;

	/***
	 * 患者姓名
	 */
	private String PatientName;

	/***
	 * 患者ID
	 */
	private int PatientId;

	/**
	 * Holds the caller's list itself, not a copy, so changes made to that list after setCaseImages
	 * show through getCaseImages.
	 */
	private List<CaseImagesModel> CaseImages;
	
	/*** 
	 * 病例id
	 */
	private int Id;
	
	/***
	 * 身份证号
	 */
	private String IDNumber;
	
	/***
	 * 病例名称
	 */
	private String CaseName;
	
	/***
	 * 病例年龄
	 */
	private int Age;
	
	/***
	 * 性别
	 */
	private int Sex;
	
	/*** 
	 * 是否初诊
	 */
	private int FirstVisit;
	
	/***
	 * 病例所看医院
	 */
	private String Hospital;
	
	/***
	 * 所在地区
	 */
	private String Area;
	
	/***
	 * 手机号
	 */
	private String Phone;
	
	/**
	 * Status is an int stored unchecked, and a new record reports 0.
	 */
	private int Status;
	
	private String SpeclialistName;
	
	/**
	 * Date is a long here, while the appointment time is kept separately as the AppointDate
	 * string.
	 */
	private long Date;

	/***
	 * 科室名称
	 */
	private String Department;

	/***
	 * 金额
	 */
	private double Amount;


	/**
	 * 预约时间
	 */
	private String AppointDate;
	/**
	 * 医院名称
	 */
	private String SpecialistHospital;

	
	private String Keywords;

	/**
	 * Kept as a raw long alongside the separate long Date, and neither is converted here.
	 */
	private long CreateTime;
	
	/**
	 * Spelled SpeclialistId, like SpeclialistName. The accessors keep that spelling, so callers
	 * must use getSpeclialistId and setSpeclialistId.
	 */
	private int SpeclialistId;

	/**
	 * Reads AskProblem, which is declared further down next to FamilyHistory. Java lets methods
	 * use fields declared later in the class.
	 */
	public String getAskProblem() {
		return AskProblem;
	}

	public void setAskProblem(String askProblem) {
		AskProblem = askProblem;
	}

	public int getSpeclialistId() {
		return SpeclialistId;
	}

	public void setSpeclialistId(int speclialistId) {
		SpeclialistId = speclialistId;
	}

	public String getKeywords() {
		return Keywords;
	}

	public void setKeywords(String keywords) {
		Keywords = keywords;
	}

	public long getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(long createTime) {
		CreateTime = createTime;
	}

	/**
	 * 主要患病问题
	 */
	private String AskProblem;
	/**
	 * 家庭成员患病
	 */
	private String FamilyHistory;

	public String getFamilyHistory() {
		return FamilyHistory;
	}

	public void setFamilyHistory(String familyHistory) {
		FamilyHistory = familyHistory;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getIDNumber() {
		return IDNumber;
	}

	public void setIDNumber(String iDNumber) {
		IDNumber = iDNumber;
	}

	public String getCaseName() {
		return CaseName;
	}

	public void setCaseName(String caseName) {
		CaseName = caseName;
	}

	public int getAge() {
		return Age;
	}

	public void setAge(int age) {
		Age = age;
	}

	public int getSex() {
		return Sex;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public int getFirstVisit() {
		return FirstVisit;
	}

	public void setFirstVisit(int firstVisit) {
		FirstVisit = firstVisit;
	}

	public String getDesc() {
		return Desc;
	}

	public void setDesc(String desc) {
		Desc = desc;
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

	/**
	 * Returns the stored list reference, or null if no list was ever set.
	 */
	public List<CaseImagesModel> getCaseImages() {
		return CaseImages;
	}

	public void setCaseImages(List<CaseImagesModel> caseImages) {
		CaseImages = caseImages;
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

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getSpeclialistName() {
		return SpeclialistName;
	}

	public void setSpeclialistName(String speclialistName) {
		SpeclialistName = speclialistName;
	}

	public long getDate() {
		return Date;
	}

	public void setDate(long date) {
		Date = date;
	}

	public String getDepartment() {
		return Department;
	}

	public void setDepartment(String department) {
		Department = department;
	}

	/**
	 * Amount is a double, so sums of amounts can carry binary rounding error. It starts at 0.0.
	 */
	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public String getAppointDate() {
		return AppointDate;
	}

	public void setAppointDate(String appointDate) {
		AppointDate = appointDate;
	}

	public String getSpecialistHospital() {
		return SpecialistHospital;
	}

	public void setSpecialistHospital(String specialistHospital) {
		SpecialistHospital = specialistHospital;
	}

	/**
	 * The text form is whatever ToStringUtil.getString builds from this object, and nothing here
	 * formats fields directly.
	 */
	@Override
	public String toString() {
		return ToStringUtil.getString(this);
	}
}
