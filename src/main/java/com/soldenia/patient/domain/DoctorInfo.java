/*
 * Pairs a specialist id with a name, set either by the two-argument constructor or by setters
 * after the empty constructor.
 */
package com.soldenia.patient.domain;

import com.soldenia.patient.utils.ToStringUtil;

import java.io.Serializable;

/**
 * 复诊邀请中医生基本信息
 * 
 */
public class DoctorInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int SpecialistId;
	private String SpecialistName;

	public void setSpecialistId(int specialistId) {
		SpecialistId = specialistId;
	}

	public void setSpecialistName(String specialistName) {
		SpecialistName = specialistName;
	}

	public int getSpecialistId() {
		return SpecialistId;
	}

	public String getSpecialistName() {
		return SpecialistName;
	}

	public DoctorInfo(int specialistId, String specialistName) {
		SpecialistId = specialistId;
		SpecialistName = specialistName;
	}

	public DoctorInfo() {
	}

	/**
	 * Delegates the whole text form to ToStringUtil.getString, passing this object, so the output
	 * format is decided there rather than here.
	 */
	@Override
	public String toString() {
		return ToStringUtil.getString(this);
	}


}
