/*
 * Serializable pair of an impression text and an int count, each with a plain getter and setter
 * and no checks.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class Biaoqian implements Serializable{
	private static final long serialVersionUID = 1L;
	private String Impression;
	private int Count;
	public String getImpression() {
		return Impression;
	}
	public void setImpression(String impression) {
		Impression = impression;
	}
	public int getCount() {
		return Count;
	}
	public void setCount(int count) {
		Count = count;
	}
	
}
