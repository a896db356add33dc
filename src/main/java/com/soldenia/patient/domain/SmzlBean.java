/*
 * Holds eleven values as a Serializable record: its own id, a hospital id and a department id, a
 * display name, a description, an icon, a remark, a rank, a status, an Isgood int and a money
 * amount. No serialVersionUID is declared, so the JVM derives one from the class shape, and adding
 * or removing a member makes earlier serialized instances unreadable.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class SmzlBean implements Serializable{
	
	private int Id;
	private int CooHospitalId;
	private String DisplayName;
	/**
	 * status is the only field starting in lower case, so anything that maps by field name sees
	 * "status" while the other fields keep a leading capital.
	 */
	private int status;
	private int Isgood ;
	private String  Describe;
	/**
	 * DepartmentMoney is a double, so a value such as 0.1 is stored as a binary approximation and
	 * sums of amounts can drift by tiny fractions.
	 */
	private double DepartmentMoney ;
	private int ZenneLorDepartmentId ;
	private String Icon ;
	private String Remark ;
	private int Rank ;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getCooHospitalId() {
		return CooHospitalId;
	}
	public void setCooHospitalId(int cooHospitalId) {
		CooHospitalId = cooHospitalId;
	}
	public String getDisplayName() {
		return DisplayName;
	}
	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}
	public int getStatus() {
		return status;
	}
	
	public int getIsgood() {
		return Isgood;
	}
	
	
	
	public String getDescribe() {
		return Describe;
	}
	public double getDepartmentMoney() {
		return DepartmentMoney;
	}
	public int getZenneLorDepartmentId() {
		return ZenneLorDepartmentId;
	}
	
	public String getIcon() {
		return Icon;
	}
	public String getRemark() {
		return Remark;
	}
	public int getRank() {
		return Rank;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setIsgood(int isgood) {
		Isgood = isgood;
	}
	
	public void setDescribe(String describe) {
		Describe = describe;
	}
	public void setDepartmentMoney(double departmentMoney) {
		DepartmentMoney = departmentMoney;
	}
	public void setZenneLorDepartmentId(int zenneLorDepartmentId) {
		ZenneLorDepartmentId = zenneLorDepartmentId;
	}
	
	public void setIcon(String icon) {
		Icon = icon;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public void setRank(int rank) {
		Rank = rank;
	}
	
 
}
