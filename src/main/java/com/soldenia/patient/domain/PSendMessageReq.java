/*
 * Outgoing message request holding an Id, a ToId target, text Content, and MimeType, Bytes and
 * Length fields.
 */
package com.soldenia.patient.domain;

public class PSendMessageReq {

	private int Id;
   private int ToId;
   private String Content;
	private String MimeType;
	/**
	 * Bytes is a String, so binary data must be encoded as text before it is set. Length is a
	 * separate int that the class never derives from Bytes.
	 */
	private String Bytes;
	private int Length;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getToId() {
		return ToId;
	}
	public void setToId(int toId) {
		ToId = toId;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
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
   
}
