/*
 * Holds an int Id, a ConsultationId and a StartTime string. MessageJump creates one in its field
 * initializer, so a fresh MessageJump carries an instance with zero ids and a null StartTime.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class MessagePanDuan2 implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Id;//	int	userid
	private int ConsultationId;//	整型	会诊id
	private String StartTime;//	字符串	预约时间
	
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getConsultationId() {
		return ConsultationId;
	}
	public void setConsultationId(int consultationId) {
		ConsultationId = consultationId;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	
	
}
