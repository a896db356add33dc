/*
 * Holds a string Id and a LastUpdateTime string. Both stay as text, so comparing times requires
 * parsing them first.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class MessagePanDuan implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Id;//	String	id
	private String LastUpdateTime;//	String	更新时间
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getLastUpdateTime() {
		return LastUpdateTime;
	}
	public void setLastUpdateTime(String lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}
}
