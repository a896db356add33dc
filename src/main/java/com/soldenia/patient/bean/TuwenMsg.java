package com.soldenia.patient.bean;

/**
 * 图文消息. sendTime is in milliseconds; msgType is the mime type, "1" for a case card and empty
 * for text.
 */
public class TuwenMsg {

	private Integer id;
	private int wenZhen_Id;
	private Integer fromId;
	private Integer fromUserType;
	private Integer toId;
	private String msgContent;
	private String msgType;
	private String path;
	private String localPath;
	private String headUrl;
	private long sendTime;
	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * @return the wenZhen_Id
	 */
	public int getWenZhen_Id() {
		return wenZhen_Id;
	}
	/**
	 * @param wenZhen_Id the wenZhen_Id to set
	 */
	public void setWenZhen_Id(int wenZhen_Id) {
		this.wenZhen_Id = wenZhen_Id;
	}
	/**
	 * @return the fromId
	 */
	public Integer getFromId() {
		return fromId;
	}
	/**
	 * @param fromId the fromId to set
	 */
	public void setFromId(Integer fromId) {
		this.fromId = fromId;
	}
	/**
	 * @param fromUserType the fromUserType to set
	 */
	public void setFromUserType(Integer fromUserType) {
		this.fromUserType = fromUserType;
	}
	/**
	 * @return the toId
	 */
	public Integer getToId() {
		return toId;
	}
	/**
	 * @param toId the toId to set
	 */
	public void setToId(Integer toId) {
		this.toId = toId;
	}
	/**
	 * @return the msgContent
	 */
	public String getMsgContent() {
		return msgContent;
	}
	/**
	 * @param msgContent the msgContent to set
	 */
	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
	/**
	 * @return the msgType
	 */
	public String getMsgType() {
		return msgType;
	}
	/**
	 * @param msgType the msgType to set
	 */
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
	/**
	 * @return the path
	 */
	public String getPath() {
		return path;
	}
	/**
	 * @param path the path to set
	 */
	public void setPath(String path) {
		this.path = path;
	}
	/**
	 * @return the localPath
	 */
	public String getLocalPath() {
		return localPath;
	}
	/**
	 * @param localPath the localPath to set
	 */
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
	/**
	 * @return the headUrl
	 */
	public String getHeadUrl() {
		return headUrl;
	}
	/**
	 * @param headUrl the headUrl to set
	 */
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	/**
	 * @return the sendTime
	 */
	public long getSendTime() {
		return sendTime;
	}
	/**
	 * @param sendTime the sendTime to set
	 */
	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}
}
