package com.soldenia.patient.bean;

/**
 * Request body of a text consultation message: the consultation, the doctor it goes to,
 * the mime type (empty for text), the text or byte count, and the base64 bytes of an image.
 */
public class AddTuwenMsgReq {

	private int wenZhen_Id;
	private Integer toId;
	private int toUserType;
	private String mimeType;
	private String msgContent;
	private String bytes;
	/**
	 * @param wenZhen_Id the wenZhen_Id to set
	 */
	public void setWenZhen_Id(int wenZhen_Id) {
		this.wenZhen_Id = wenZhen_Id;
	}
	/**
	 * @param toId the toId to set
	 */
	public void setToId(Integer toId) {
		this.toId = toId;
	}
	/**
	 * @param toUserType the toUserType to set
	 */
	public void setToUserType(int toUserType) {
		this.toUserType = toUserType;
	}
	/**
	 * @param mimeType the mimeType to set
	 */
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
	/**
	 * @param msgContent the msgContent to set
	 */
	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
	/**
	 * @param bytes the bytes to set
	 */
	public void setBytes(String bytes) {
		this.bytes = bytes;
	}
}
