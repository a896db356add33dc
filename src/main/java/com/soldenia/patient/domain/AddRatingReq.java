/*
 * Holds the values for one rating: specialist id, integer rate, text, time, phone, name,
 * impression ids, conversation id, the rating's own Id and RateType. It has only the default
 * constructor and plain getters and setters. Unlike the serializable beans beside it, it does not
 * implement Serializable.
 */
package com.soldenia.patient.domain;

/**
 * 会话评价
 *
 */
public class AddRatingReq {
	/** 专家id **/
	private int SpeciallistId;
	/** 评价 int 类型 **/
	private int Rate;
	/** 内容 **/
	private String Content;
	/** 时间**/
	private long Time;
	/** 电话**/
	private String Tel;
	/** 姓名**/
	private String Name;
	/** 印象 **/
	private String ImpressionIds;
	/** 聊病ID **/
	private String ConversationId;
	/** ID   评论的ID **/
	public  String Id;
	


	public int getSpeciallistId() {
		return SpeciallistId;
	}


	public void setSpeciallistId(int speciallistId) {
		SpeciallistId = speciallistId;
	}


	public int getRate() {
		return Rate;
	}


	public void setRate(int rate) {
		Rate = rate;
	}


	public String getContent() {
		return Content;
	}


	public void setContent(String content) {
		Content = content;
	}


	/**
	 * The time is kept as a long, with no conversion done here.
	 */
	public long getTime() {
		return Time;
	}


	public void setTime(long time) {
		Time = time;
	}


	public String getTel() {
		return Tel;
	}


	public void setTel(String tel) {
		Tel = tel;
	}


	public String getName() {
		return Name;
	}


	public void setName(String name) {
		Name = name;
	}


	/**
	 * Any number of impression ids are held together in one String value.
	 */
	public String getImpressionIds() {
		return ImpressionIds;
	}


	public void setImpressionIds(String impressionIds) {
		ImpressionIds = impressionIds;
	}


	public String getConversationId() {
		return ConversationId;
	}


	public void setConversationId(String conversationId) {
		ConversationId = conversationId;
	}


	/**
	 * Id is also a public field, so it can be read or written directly as well as through these
	 * accessors.
	 */
	public String getId() {
		return Id;
	}


	public void setId(String id) {
		Id = id;
	}
	//添加评价参数
	public int RateType;


	/**
	 * RateType is a public field too, so code can bypass this getter and the setter below.
	 */
	public int getRateType() {
		return RateType;
	}


	public void setRateType(int rateType) {
		RateType = rateType;
	}
	
	
	
	
	
	

}
