/*
 * String constants for message types: MIME strings for voice and two image spellings, plus short
 * numeric codes for other kinds.
 */
package com.soldenia.patient.message;

/**
 * 功能描述：
 * 
 * 消息类型
 * 
 */
public class MessageType {

	public  static final String MessageType = "5";
	public  static final String CHANGE_EXAMINE = "10";
	public  static final String CASE = "1";
	public  static final String TEXT = "";
	public  static final String VOICE = "audio/amr";
	/**
	 * IMAGE is the type MessageActivity_more passes when sending photos; IMAGE2 is the standard
	 * image/jpeg spelling.
	 */
	public  static final String IMAGE = "image/jpg";
	public  static final String IMAGE2 = "image/jpeg";

}
