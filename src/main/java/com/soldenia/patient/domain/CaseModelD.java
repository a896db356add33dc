/*
 * Serializable case record carrying patient identity, contact details, medical history,
 * description, keywords and a list of images, plus specialist, department and hospital fields and
 * an IsModify flag. It is the case object that CaseModel, Case, CaseModelDoctorId and
 * CaseModelDoctorInfoHz each hold a reference to. Instances come either from the no-argument
 * constructor followed by setters, or from the full constructor. The full constructor covers the
 * case and patient fields but not the specialist ones.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;
import java.util.List;

/***
 * 病例
 *
 */
public class CaseModelD implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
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
	 * Stores the caller's list reference directly. The list may be null and may be changed by its
	 * owner after being set.
	 */
	private List<CaseImagesModel> CaseImages;
	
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
	
	private String Keywords;
	
	/***
	 * 工作地址
	 */
	private String WorkLocation;
	
	private long CreateTime;

	/***
	 * 家庭病史
	 */
	private String FamilyHistory;
	
	/**
	 * 主要问题描述== 就诊目的
	 */
	private String AskProblem;
	
	/**
	 * DisplayName and MobileNumber sit beside the separate PatientName and Phone fields. Each pair
	 * is read and written independently, so setting one never updates the other.
	 */
	private String DisplayName;
	
	/**
	 * IdNumber is a field distinct from IDNumber above. getIdNumber and getIDNumber read different
	 * values, and the full constructor fills only IDNumber.
	 */
	private String IdNumber;
	
	private String MobileNumber;
	
	/**
	 * The specialist fields keep the SpeclialistId and SpeclialistName spelling in their accessors
	 * as well.
	 */
	private int SpeclialistId;
	
	private String SpeclialistName;
	
	private String Department;
	
	private String SpecialistHospital;

	/**
	 * Public and initialised to true, so every new instance from either constructor starts with
	 * IsModify true. It can be changed directly or through setIsModify.
	 */
	public boolean IsModify = true;
	
	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public CaseModelD() {
		super();
	}
	
	
	/**
	 * Arguments are positional and include many adjacent Strings, so a caller must match this
	 * order exactly. DisplayName, IdNumber, MobileNumber and the four specialist, department and
	 * hospital fields stay null or 0.
	 */
	public CaseModelD(int id, String iDNumber, String caseName, int age,
			int sex, int firstVisit, String desc, String patientName,
			int patientId, List<CaseImagesModel> caseImages, String hospital,
			String area, String phone, String keywords, String workLocation,
			long createTime, String familyHistory, String askProblem) {
		super();
		Id = id;
		IDNumber = iDNumber;
		CaseName = caseName;
		Age = age;
		Sex = sex;
		FirstVisit = firstVisit;
		Desc = desc;
		PatientName = patientName;
		PatientId = patientId;
		CaseImages = caseImages;
		Hospital = hospital;
		Area = area;
		Phone = phone;
		Keywords = keywords;
		WorkLocation = workLocation;
		CreateTime = createTime;
		FamilyHistory = familyHistory;
		AskProblem = askProblem;
	}

	public int getSpeclialistId() {
		return SpeclialistId;
	}
	
	public void setSpeclialistId(int speclialistId) {
		SpeclialistId = speclialistId;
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

	public String getSpecialistHospital() {
		return SpecialistHospital;
	}

	public void setSpecialistHospital(String specialistHospital) {
		SpecialistHospital = specialistHospital;
	}

	/**
	 * The getter name follows from the field being called IsModify, giving isIsModify.
	 */
	public boolean isIsModify() {
		return IsModify;
	}

	public void setIsModify(boolean isModify) {
		IsModify = isModify;
	}

	/**
	 * Static accessor that always returns the fixed serialVersionUID of 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getMobileNumber() {
		return MobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		MobileNumber = mobileNumber;
	}

	public String getIdNumber() {
		return IdNumber;
	}

	public void setIdNumber(String idNumber) {
		IdNumber = idNumber;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}

	/**
	 * CreateTime is a raw long with no unit conversion here, and it is 0 until set.
	 */
	public long getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(long createTime) {
		CreateTime = createTime;
	}

	public String getWorkLocation() {
		return WorkLocation;
	}

	public void setWorkLocation(String workLocation) {
		WorkLocation = workLocation;
	}

	public String getKeywords() {
		return Keywords;
	}

	public void setKeywords(String keywords) {
		Keywords = keywords;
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

	public String getFamilyHistory() {
		return FamilyHistory;
	}

	public void setFamilyHistory(String familyHistory) {
		FamilyHistory = familyHistory;
	}

	public String getAskProblem() {
		return AskProblem;
	}

	public void setAskProblem(String askProblem) {
		AskProblem = askProblem;
	}


}
