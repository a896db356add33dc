/*
 * Holds one message: id, a nested Sender, content, a long send time, a MIME type, an uploaded
 * path, and a client-side message id.
 */
package com.soldenia.patient.domain;

public class MessageDetail {
    private int Id; //	Int	消息id
    /**
     * The field shares its type's name, and in expressions the name resolves to the field.
     */
    private Sender Sender; //	Sender	发送者
    private String Content; //	String	内容
    private long SendTime; //	Datetime	发送时间
    private String MimeType; //:String,"text"
    private String Path; //:上传后返回的可访问路徑
    /**
     * Defaults to 0 when never set. Code that matches on this value cannot tell an unset id from a
     * real id of 0.
     */
    private int  ClientMessageId;//:Int  客户端的消息Id，用于消息重复填
    public int getClientMessageId() {
		return ClientMessageId;
	}

	public void setClientMessageId(int clientMessageId) {
		ClientMessageId = clientMessageId;
	}

	public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getMimeType() {
        return MimeType;
    }

    public void setMimeType(String mimeType) {
        MimeType = mimeType;
    }

    public Sender getSender() {
        return Sender;
    }

    public void setSender(Sender sender) {
        Sender = sender;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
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
