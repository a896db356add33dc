/*
 * Serializable bundle of one CaseModelD, a list of Specialists and a SwipeSpecialistId, whose text
 * form comes from ToStringUtil.getString.
 */
package com.soldenia.patient.domain;

import com.soldenia.patient.utils.ToStringUtil;

import java.io.Serializable;
import java.util.List;

/***
 * 病例
 *
 */
public class CaseModelDoctorInfoHz implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 医生列表
	 */
	private List<Specialists> Specialists;
	/**
	 * 病例信息
	 */
	private CaseModelD CaseModel;

	/**
	 * 表示被选中的医生
	 */
	private int SwipeSpecialistId;

	public List<Specialists> getSpecialists() {
		return Specialists;
	}

	/**
	 * Stores the given list itself, so later edits to it are visible here.
	 */
	public void setSpecialists(List<Specialists> specialists) {
		Specialists = specialists;
	}

	public CaseModelD getCaseModel() {
		return CaseModel;
	}

	public void setCaseModel(CaseModelD caseModel) {
		CaseModel = caseModel;
	}

	public CaseModelDoctorInfoHz() {
		super();
	}

	/**
	 * Sets only SwipeSpecialistId, leaving the case and specialist list null. This class offers no
	 * getter or setter for that ID, so constructors are its only way in.
	 */
	public CaseModelDoctorInfoHz(int swipeSpecialistId)
	{
		super();
		SwipeSpecialistId=swipeSpecialistId;
	}

	public CaseModelDoctorInfoHz(
			CaseModelD caseModel,
			List<Specialists> specialists,
			int swipeSpecialistId) {
		super();
		CaseModel = caseModel;
		Specialists=specialists;
		SwipeSpecialistId = swipeSpecialistId;
	}

	@Override
	public String toString() {

		return ToStringUtil.getString(this);
	}

}
