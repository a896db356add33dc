/*
 * Describes one message: id, a nested Sender object, content, a send time held as a long, a MIME
 * type string, and the path of an uploaded file.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class LastMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Id; //	Int	id
	/**
	 * The field shares its name with the type Sender. In expressions the name refers to the field,
	 * so the setter's bare assignment works.
	 */
	private Sender Sender; //	Sender	发送者
	private String Content; //	String	内容
	/**
	 * Held as a long and never converted here.
	 */
	private long SendTime; //	Datetime	发送时间
    /**
     * Because LastMessage is Serializable, serializing it with a non-null Sender also requires
     * Sender to be serializable; otherwise NotSerializableException is thrown.
     */
    private String MimeType; //:String,"text"
    private String Path; //:上传后返回的可访问路徑
    public String getMimeType() {
        return MimeType;
    }
    public void setMimeType(String mimeType) {
        MimeType = mimeType;
    }
    public String getPath() {
        return Path;
    }
    public void setPath(String path) {
        Path = path;
    }
    public int getId() {
        return Id;
    }
    public void setId(int id) {
        Id = id;
    }
    public Sender getSender() {
        return Sender;
    }
    public void setSender(Sender sender) {
        Sender = sender;
    }
    public String getContent() {
        return Content;
    }
    public void setContent(String content) {
        Content = content;
    }
    public long getSendTime() {
        return SendTime;
    }
    public void setSendTime(long sendTime) {
        SendTime = sendTime;
    }
}
