/*
 * A flat form of a message. Sender is a plain String instead of a Sender object, and a Url takes
 * the place of Path. It adds a status string, a float Length, an unread count and a platform. It
 * is not Serializable.
 */
package com.soldenia.patient.domain;

public class MessageDetailNew {
    private int Id; //	Int	消息id
    private String Sender; //	String	发送者
    private String Content; //	String	内容
    private long SendTime; //	Datetime	发送时间
    private String MimeType; //:String,"text"
    private String Url; //:上传后返回的可访问路徑
    /**
     * Kept as a string, so callers compare text rather than codes.
     */
    private String Status;
    /**
     * A float holds 3.5 exactly but 0.1 only approximately. Exact equality checks on lengths can
     * therefore fail.
     */
    private float Length;
    /**
     * Plain int counter; nothing here increments or resets it.
     */
    private int UnRead;
    private String Platform;
    public int getId() {
        return Id;
    }
    public void setId(int id) {
        Id = id;
    }
    public String getSender() {
        return Sender;
    }
    public void setSender(String sender) {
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
    public String getMimeType() {
        return MimeType;
    }
    public void setMimeType(String mimeType) {
        MimeType = mimeType;
    }
    public String getUrl() {
        return Url;
    }
    public void setUrl(String url) {
        Url = url;
    }
    public String getStatus() {
        return Status;
    }
    public void setStatus(String status) {
        Status = status;
    }
    public float getLength() {
        return Length;
    }
    public void setLength(float length) {
        Length = length;
    }
    public int getUnRead() {
        return UnRead;
    }
    public void setUnRead(int unRead) {
        UnRead = unRead;
    }
    public String getPlatform() {
        return Platform;
    }
    public void setPlatform(String platform) {
        Platform = platform;
    }
    
}
