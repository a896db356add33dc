/*
 * Holds one record's id, a nested Specialist, a results string and a time held as a long.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class MedialRecords  implements Serializable{
	private static final long serialVersionUID = 1L;
	private int Id;//	Int	病历ID
	/**
	 * The field is named like its type. Serializing a record with a non-null Specialist requires
	 * Specialist to be serializable.
	 */
	private Specialist Specialist;//	专家信息
	private String Results;//	字符串	会诊结果
	private long Time;//	Datetime	时间
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getResults() {
		return Results;
	}
	public void setResults(String results) {
		Results = results;
	}
	public Specialist getSpecialist() {
		return Specialist;
	}
	public void setSpecialist(Specialist specialist) {
		Specialist = specialist;
	}
	public long getTime() {
		return Time;
	}
	public void setTime(long time) {
		Time = time;
	}
	
}
