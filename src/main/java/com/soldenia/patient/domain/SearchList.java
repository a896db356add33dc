/*
 * Gives eight search kinds the fixed codes 1 to 8; toString returns the code, so PHONE prints "3",
 * not "PHONE".
 */
package com.soldenia.patient.domain;

public enum SearchList {
	WENZHEN(1),
	JIAHAO(2),PHONE(3),EMERGENCY(4),VIDEO(5),GROUP(6),GROUP_FIRST(7),GROUP_ALL(8);
	private int nCode = 0 ;
	private SearchList( int code){
		nCode= code ;}
	
	public String toString(){
		return String.valueOf(nCode);
	}
	public int getValue() {
		return nCode;
	}
	
	
}
