package com.soldenia.patient.bean;

import java.io.Serializable;

/**
 * One image of a case.
 */
public class CaseImage implements Serializable {

	private String url;
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
}
