/*
 * Serializable card record holding an ID, an int type, a creation time as a long, the specialist's
 * name and ID, and the content text. Every field starts at 0 or null and changes only through its
 * setter, which stores the value unchecked.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

/***
 * 卡片类
 *
 */
public class BroadcastCard implements Serializable{
	/***
	 * 卡的ID
	 */
	private int Id;
	/***
	 * 卡片类型
	 */
	private int Type;
	/***
	 * 创建时间
	 */
	private long CreateTime;
	/***
	 * 专家名称
	 */
	private String SpecialistName;
	/***
	 * 卡片内容
	 */
	private String Content;
	/**
	 * 专家ID
	 */
	private int SpecialistId;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public int getSpecialistId() {
		return SpecialistId;
	}

	public void setSpecialistId(int specialistId) {
		SpecialistId = specialistId;
	}

	/**
	 * Returns the raw long as stored, and no unit or conversion is applied here.
	 */
	public long getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(long createTime) {
		CreateTime = createTime;
	}

	public String getSpecialistName() {
		return SpecialistName;
	}

	public void setSpecialistName(String specialistName) {
		SpecialistName = specialistName;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

}
