/*
 * Serializable pair of a hospital id and its display name.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class Hospital implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Id;
	private String DisplayName;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(String displayName) {
		this.DisplayName = displayName;
	}

}
