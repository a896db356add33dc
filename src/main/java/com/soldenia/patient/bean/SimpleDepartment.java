package com.soldenia.patient.bean;

/**
 * A department as lists show it.
 */
public class SimpleDepartment {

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
