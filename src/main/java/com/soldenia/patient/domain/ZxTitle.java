/*
 * Holds a Serializable id and title pair, filled either by the two-argument constructor or by the
 * no-argument one followed by the setters.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class ZxTitle implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ZxTitle(int id,String title){
		Id=id;
		this.title=title;
	}
	
	/**
	 * Leaves Id at 0 and title at null until the setters run.
	 */
	public ZxTitle(){
		
	}
	
	private int Id;
	
	private String title;
}
