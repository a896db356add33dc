/*
 * Message-list request carrying an int Id and an int Begin value, each of which reads 0 when not
 * set.
 */
package com.soldenia.patient.domain;

public class PGetMsgListReq {

	private int Id;//30366,
    private int Begin;//0
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getBegin() {
		return Begin;
	}
	public void setBegin(int begin) {
		Begin = begin;
	}
}
