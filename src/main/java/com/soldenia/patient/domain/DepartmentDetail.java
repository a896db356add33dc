/*
 * Holds a department's id, full and short names, an int rank and one Specialist, as serializable
 * state with plain accessors.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

/**
 * 
 *	科室的详情
 */
public class DepartmentDetail  implements   Serializable {
	private static final long serialVersionUID = 1L;
	
	private int Id;
	private String DisplayName;
	private String ShortName;
	/**
	 * Rank defaults to 0 when it is never set.
	 */
	private int Rank;
	/**
	 * Holds a single Specialist reference, which is null until setSpecialist is called; this class
	 * never reads into it.
	 */
	private Specialist Specialist;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	
	public String getDisplayName() {
		return DisplayName;
	}
	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}
	public String getShortName() {
		return ShortName;
	}
	public void setShortName(String shortName) {
		ShortName = shortName;
	}
	public int getRank() {
		return Rank;
	}
	public void setRank(int rank) {
		Rank = rank;
	}
	public Specialist getSpecialist() {
		return Specialist;
	}
	public void setSpecialist(Specialist specialist) {
		Specialist = specialist;
	}
}
