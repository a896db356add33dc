/*
 * Represents one application entry: id, code, specialist id and name, hospital, appointment text
 * and a Status int. The six constants give Status values 0 through 5 in step order. A new instance
 * reads as Status_one because an unset int is 0.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class JhddhItem implements Serializable{
	private static final long serialVersionUID = 1L;
	public final static int Status_one = 0; // 待签收，默认状态
	public final static int Status_two = 1; // 已签收待填写病历
	public final static int Status_three = 2; // 已填写病历待确认
	public final static int Status_four = 3; // 已确认待完成
	public final static int Status_five = 4; // 会诊费待结算
	public final static int Status_six = 5; // 会诊费已结算
	
	private int Id; //	Int	申请ID
	private String Code; //	String	申请编码
	private int SpecialistId; //	Int	专家ID  
	private String SpecialistName; //	String	专家昵称
	private String Hospital; //	String	所属医院
	/**
	 * Kept as a raw string; nothing here parses or validates the time.
	 */
	private String Datetime; //	String	预约时间
	/**
	 * Nothing limits Status to the six constants; setStatus accepts any int, such as 9.
	 */
	private int Status; //	Int	申请状态
	
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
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
	public String getHospital() {
		return Hospital;
	}
	public void setHospital(String hospital) {
		Hospital = hospital;
	}
	public String getDatetime() {
		return Datetime;
	}
	public void setDatetime(String datetime) {
		Datetime = datetime;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	
}
