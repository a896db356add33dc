/*
 * Pairs a specialist id with an IsFirst int in a Serializable object with a fixed version id.
 * toString hands the whole object to ToStringUtil.getString, so the printed format is decided
 * there.
 */
package com.soldenia.patient.domain;

import com.soldenia.patient.utils.ToStringUtil;

import java.io.Serializable;

public class Specialists implements Serializable {

	private static final long serialVersionUID = 1L;
	private int SpecialistId ;
	private int IsFirst ;
	
	public Specialists() {
	}
	/**
	 * The arguments are the id, then IsFirst; both are ints, so swapping them still compiles.
	 */
	public Specialists(int specialistId ,int isFirst ) {
		SpecialistId= specialistId ;
		IsFirst = isFirst ;
	}
	
	public int getSpecialistId() {
		return SpecialistId;
	}
	public void setSpecialistId(int specialistId) {
		SpecialistId = specialistId;
	}
	public int getIsFirst() {
		return IsFirst;
	}
	public void setIsFirst(int isFirst) {
		IsFirst = isFirst;
	}
	@Override
	public String toString() {
		return ToStringUtil.getString(this);
	}
	
}
