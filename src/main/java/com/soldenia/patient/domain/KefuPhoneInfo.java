/*
 * Holds one service phone record: id, hospital id, number, a platform flag and a status.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

/**
 * 客服电话实体类
 */
public class KefuPhoneInfo implements Serializable {
	
	private int Id;//		Integer	客服电话Id
	private int HospitalId;//	Int		医院ID（为0时代表该记录是总平台的电话）
	private String Phone;//	字符串	电话号码
	private int  IsPlatform ;//		整型	是否是总平台电话（0：不是 1：是）
	/**
	 * This is the only field named in lower case. Its setter therefore needs this.status to reach
	 * the field past the parameter of the same name.
	 */
	private int status;//		整型	状态
	
	public void setId(int id) {
		Id = id;
	}


	public void setHospitalId(int hospitalId) {
		HospitalId = hospitalId;
	}



	public void setPhone(String phone) {
		Phone = phone;
	}



	public void setIsPlatform(int isPlatform) {
		IsPlatform = isPlatform;
	}



	public void setStatus(int status) {
		this.status = status;
	}


	
	public int getId() {
		return Id;
	}
	public int getHospitalId() {
		return HospitalId;
	}
	public String getPhone() {
		return Phone;
	}
	public int getIsPlatform() {
		return IsPlatform;
	}
	public int getStatus() {
		return status;
	}
}
