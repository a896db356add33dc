/*
 * Serializable wrapper that links a CaseModelD to a specialist, a main doctor and a co-specialist,
 * plus a date string and an int time. Its constructors each fill a different subset of those
 * fields and leave the rest at 0 or null. Which constructor a caller picks therefore decides which
 * IDs are present.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

/***
 * 病例
 *
 */
public class CaseModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private int SpecialistId ;
	private int MainDoctorId;
	private int CooSpecialistId ;
	private String Date;
	private int Time;
	
	private CaseModelD CaseModel;
	
	

	public int getMainDoctorId() {
		return MainDoctorId;
	}

	public void setMainDoctorId(int mainDoctorId) {
		MainDoctorId = mainDoctorId;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public void setCooSpecialistId(int cooSpecialistId) {
		CooSpecialistId = cooSpecialistId;
	}

	/**
	 * Goes through the setters instead of direct assignment. MainDoctorId is not among the
	 * arguments and stays 0.
	 */
	public CaseModel(CaseModelD caseModel, int specialistId,
			int cooSpecialistId, String date, int time) {
		super();
		setCaseModel(caseModel);
		setSpecialistId(specialistId);
		setDate(date);
		setTime(time);
		setCooSpId(cooSpecialistId);
	}

	/**
	 * Private twin of setCooSpecialistId, called only by the five-argument constructor.
	 */
	private void setCooSpId(int cooSpecialistId) {
		CooSpecialistId = cooSpecialistId;	
	}
	
	public int getCooSpecialistId() {
		return CooSpecialistId;
	}

	/**
	 * Date stays null, and CooSpecialistId and Time stay 0.
	 */
	public CaseModel(int specialistId, int mainDoctorId, CaseModelD caseModel) {
		super();
		SpecialistId = specialistId;
		MainDoctorId = mainDoctorId;
		CaseModel = caseModel;
	}

	/**
	 * Leaves MainDoctorId, CooSpecialistId and Time at 0 and Date null.
	 */
	public CaseModel(int specialistId, CaseModelD caseModel) {
		super();
		SpecialistId = specialistId;
		CaseModel = caseModel;
	}

	public CaseModel(int specialistId, int mainDoctorId,
			int cooSpecialistId, String date, int time, CaseModelD caseModel) {
		super();
		SpecialistId = specialistId;
		MainDoctorId = mainDoctorId;
		CooSpecialistId = cooSpecialistId;
		Date = date;
		Time = time;
		CaseModel = caseModel;
	}

	public CaseModel() {
		super();
	}

	public int getSpecialistId() {
		return SpecialistId;
	}

	public void setSpecialistId(int specialistId) {
		SpecialistId = specialistId;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public int getTime() {
		return Time;
	}

	public void setTime(int time) {
		Time = time;
	}

	public CaseModelD getCaseModel() {
		return CaseModel;
	}

	public void setCaseModel(CaseModelD caseModel) {
		CaseModel = caseModel;
	}

	
}
