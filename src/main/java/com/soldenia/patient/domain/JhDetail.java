/*
 * Carries one application's details: patient name, age, sex and id, phone and identity-number
 * strings, hospital and area, a description, flags, and a list of case images. It is a plain
 * serializable bean whose getters and setters read and write fields directly with no checks. Int
 * fields default to 0, and the strings and the list default to null until set.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;
import java.util.List;

public class JhDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private int Id;// 申请ID
	private int IsDoctorUpdated;
	private String CaseName; // 经治医生姓名
	private int Age; // 患者年龄
	private int Sex; // 患者性别
	private int FirstVisit; // 首次就诊
	private String Desc; // 病情描述
	private String PatientName;
	private int PatientId; // 患者id
	private String Hospital; // 医院
	private String Area;
	private String Phone; // 手机号
	private String IDNumber;

	public int getIsDoctorUpdated() {
		return IsDoctorUpdated;
	}

	public void setIsDoctorUpdated(int isDoctorUpdated) {
		IsDoctorUpdated = isDoctorUpdated;
	}

	/**
	 * The list is kept by reference, so changes made through the list returned by getCaseImages
	 * show up in this object.
	 */
	private List<CaseImagesModel> CaseImages;// 病历图片

	public String getIDNumber() {
		return IDNumber;
	}

	public void setIDNumber(String IDNumber) {
		// The parameter has the same name as the field, so this. is required here. A bare IDNumber
		// = IDNumber would assign the parameter to itself and leave the field null.
		this.IDNumber = IDNumber;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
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

	public List<CaseImagesModel> getCaseImages() {
		return CaseImages;
	}

	public void setCaseImages(List<CaseImagesModel> caseImages) {
		CaseImages = caseImages;
	}

}
