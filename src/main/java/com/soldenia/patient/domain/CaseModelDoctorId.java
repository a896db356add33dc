/*
 * Serializable holder built around one CaseModelD, with specialist and co-specialist IDs, pay
 * time, mode, work location, date, time, ID number, department, money range and hospital IDs. Six
 * constructors each fill a different subset of these fields. A caller's choice of constructor
 * therefore decides which fields are meaningful and which remain 0, 0.0 or null. Its text form
 * comes from ToStringUtil.getString.
 */
package com.soldenia.patient.domain;

import com.soldenia.patient.utils.ToStringUtil;

import java.io.Serializable;

public class CaseModelDoctorId implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private int SpecialistId ;
	private int CooSpecialistId ;
	private int PayTime;
	private CaseModelD CaseModel;

	/**
	 * 看病模式
	 */
	private int Mode;
	/**
	 * 工作地点
	 */
	private String WorkLocation;
	/**
	 * 时间
	 */
	private long Date;
	/**
	 * 要求看病时间
	 */
	private int Time;

	/**
	 * Lower-case iDNumber, unlike the other fields. Its accessors are getiDNumber and setiDNumber.
	 */
	private String iDNumber;
	/***
	 * 科室ID
	 */
	private int DeptmentId;

	/***
	 * 最少金额
	 */
	private double MinMoney;
	/***
	 * 最多金额
	 */
	private double MaxMoney;

	private int HospitalId;

	/**
	 * Reads CooHospitalId, declared just below. It is set only by the five-argument constructor or
	 * by this class's setter.
	 */
	public int getCooHospitalId() {
		return CooHospitalId;
	}

	public void setCooHospitalId(int cooHospitalId) {
		CooHospitalId = cooHospitalId;
	}

	private int CooHospitalId;

	public int getDeptmentId() {
		return DeptmentId;
	}

	public void setDeptmentId(int deptmentId) {
		DeptmentId = deptmentId;
	}

	/**
	 * MinMoney and MaxMoney are stored as given, with no check that the minimum is at most the
	 * maximum.
	 */
	public double getMinMoney() {
		return MinMoney;
	}

	public void setMinMoney(double minMoney) {
		MinMoney = minMoney;
	}

	public double getMaxMoney() {
		return MaxMoney;
	}

	public void setMaxMoney(double maxMoney) {
		MaxMoney = maxMoney;
	}

	public int getSpecialistId() {
		return SpecialistId;
	}

	public int getTime() {
		return Time;
	}

	public void setTime(int time) {
		Time = time;
	}

	public int getMode() {
		return Mode;
	}

	public void setMode(int mode) {
		Mode = mode;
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

	public void setSpecialistId(int specialistId) {
		SpecialistId = specialistId;
	}



	public int getCooSpecialistId() {
		return CooSpecialistId;
	}

	public void setCooSpecialistId(int cooSpecialistId) {
		CooSpecialistId = cooSpecialistId;
	}

	public int getPayTime() {
		return PayTime;
	}

	public void setPayTime(int payTime) {
		PayTime = payTime;
	}

	public CaseModelD getCaseModel() {
		return CaseModel;
	}

	public void setCaseModel(CaseModelD caseModel) {
		CaseModel = caseModel;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Fills specialist, case, mode, time, work location, date, hospital and ID number.
	 * CooSpecialistId, PayTime, department, money range and CooHospitalId stay at their defaults.
	 */
	public CaseModelDoctorId(int specialistId, CaseModelD caseModel,
							 int mode, int time, String workLocation, long date,int hospitalId,String iDNumber) {
		super();
		HospitalId=hospitalId;
		SpecialistId = specialistId;
		Time = time;
		Mode = mode;
		WorkLocation = workLocation;
		Date = date;
		CaseModel = caseModel;
		this.iDNumber = iDNumber;
	}

	/**
	 * The specialist and the case only; every other field stays 0 or null.
	 */
	public CaseModelDoctorId(int specialistId, CaseModelD caseModel) {
		super();
		SpecialistId = specialistId;
		CaseModel = caseModel;
	}

    /**
     * Takes no specialist ID, so SpecialistId stays 0. For example, passing department 3 with
     * money 10.0 to 20.0 gives getSpecialistId() 0, getTime() 0 and getDate() 0 alongside those
     * values.
     */
    public CaseModelDoctorId(CaseModelD caseModel,
                             int mode, String workLocation,int hospitalId,String iDNumber,int deptmentId,double minMoney,double maxMoney) {
        super();
		DeptmentId=deptmentId;
        CaseModel = caseModel;
        Mode = mode;
        WorkLocation = workLocation;
		HospitalId=hospitalId;
		this.iDNumber = iDNumber;
		MinMoney=minMoney;
		MaxMoney=maxMoney;
    }

    public String getiDNumber() {
        return iDNumber;
    }

    public void setiDNumber(String iDNumber) {
        this.iDNumber = iDNumber;
    }

    public int getHospitalId() {
        return HospitalId;
    }

    public void setHospitalId(int hospitalId) {
        HospitalId = hospitalId;
    }

    /**
     * Sets the two specialist IDs, pay time and case. Mode, time, date, work location, ID number
     * and all hospital fields keep their defaults.
     */
    public CaseModelDoctorId(int specialistId, CaseModelD caseModel,
			int cooSpecialistId, int payTime) {
		super();
		SpecialistId = specialistId;
		CooSpecialistId = cooSpecialistId;
		PayTime = payTime;
		CaseModel = caseModel;
	}

	/**
	 * Same as the four-argument form plus CooHospitalId. HospitalId is still left at 0.
	 */
	public CaseModelDoctorId(int specialistId, CaseModelD caseModel,
							 int cooSpecialistId, int payTime,int cooHospitalId) {
		super();
		SpecialistId = specialistId;
		CooSpecialistId = cooSpecialistId;
		PayTime = payTime;
		CaseModel = caseModel;
		CooHospitalId=cooHospitalId;
	}


	public CaseModelDoctorId() {
		super();
	}

	@Override
	public String toString() {
		return ToStringUtil.getString(this);
	}

}
