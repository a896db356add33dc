/*
 * Serializable item with an Id, a Content text and an int Useful value; MyRatings holds a list of
 * these as its Impressions.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class Pingjia implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Id;
	private String Content;
	private int Useful;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public int getUseful() {
		return Useful;
	}
	public void setUseful(int useful) {
		Useful = useful;
	}
}
