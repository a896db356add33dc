package com.soldenia.patient.bean;

/**
 * A hospital as lists show it.
 */
public class SimpleHospital {

	private Integer id;
	private String displayName;
	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}
}
