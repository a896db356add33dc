/*
 * Pairs an integer Key with an AllValue Value as a serializable holder; Key defaults to 0 and
 * Value to null.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class InquiryListBean implements Serializable {

	private int Key;


	private AllValue Value;

	public int getKey() {
		return Key;
	}

	public void setKey(int key) {
		Key = key;
	}

	public AllValue getValue() {
		return Value;
	}

	public void setValue(AllValue value) {
		Value = value;
	}



	


}
