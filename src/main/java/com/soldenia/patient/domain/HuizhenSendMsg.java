/*
 * Carries one outgoing group message: the target GroupConId, two int flags, text content, a MIME
 * type, media in Bytes, a Length, and an array of ids to mention.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class HuizhenSendMsg implements Serializable{
	private static final long serialVersionUID = 1L;
	private int GroupConId ; //	ID
	private int OnlyToSpecialists;//:整型，0：普通消息 1：专家消息
	private String Content;//:字符串，消息内容
	private int IsResult;//：整型，0：普通消息 1：结果消息
	private String MimeType;//:字符串
	private String Bytes;//:字符串，图片、语音的base64编码
	/**
	 * If the unit noted on the field holds, a 3.5-second clip is stored as 35.
	 */
	private int Length;//:整型，语音时长，单位0.1s
	private Integer AtIds[];//:整型数组，被@人sID
	/**
	 * Stores all eight arguments in the order given, with no checks. atIds is kept by reference,
	 * so later changes to the caller's array also show here.
	 */
	public HuizhenSendMsg(int groupConId,
			int onlyToSpecialists, String content, int isResult,
			String mimeType, String bytes, int length, Integer[] atIds) {
		super();
		GroupConId = groupConId;
		OnlyToSpecialists = onlyToSpecialists;
		Content = content;
		IsResult = isResult;
		MimeType = mimeType;
		Bytes = bytes;
		Length = length;
		AtIds = atIds;
	}
	/**
	 * Leaves the ints at 0 and Content, MimeType, Bytes and AtIds null until they are set.
	 */
	public HuizhenSendMsg() {
		super();
	}
	public int getGroupConId() {
		return GroupConId;
	}
	public void setGroupConId(int groupConId) {
		GroupConId = groupConId;
	}
	public int getOnlyToSpecialists() {
		return OnlyToSpecialists;
	}
	public void setOnlyToSpecialists(int onlyToSpecialists) {
		OnlyToSpecialists = onlyToSpecialists;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public int getIsResult() {
		return IsResult;
	}
	public void setIsResult(int isResult) {
		IsResult = isResult;
	}
	public String getMimeType() {
		return MimeType;
	}
	public void setMimeType(String mimeType) {
		MimeType = mimeType;
	}
	public String getBytes() {
		return Bytes;
	}
	public void setBytes(String bytes) {
		Bytes = bytes;
	}
	public int getLength() {
		return Length;
	}
	public void setLength(int length) {
		Length = length;
	}
	public Integer[] getAtIds() {
		return AtIds;
	}
	public void setAtIds(Integer[] atIds) {
		AtIds = atIds;
	}
	
}
