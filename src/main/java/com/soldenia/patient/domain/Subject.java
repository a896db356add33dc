/*
 * Pairs a String id with a MyConsultation in a Serializable object. Serializing a Subject fails
 * with NotSerializableException unless a non-null Consultation is itself serializable.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

/**
 * 
 * 类描述： 关注的病例的id和consultaion合起来是一组数据
 * 
 */
public class Subject implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private MyConsultation Consultation ;
	private String Id ;
	public MyConsultation getConsultation() {
		return Consultation;
	}
	public void setConsultation(MyConsultation consultation) {
		Consultation = consultation;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	

}
