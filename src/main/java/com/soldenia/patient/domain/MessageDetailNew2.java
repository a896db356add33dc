/*
 * Holds every field of MessageDetailNew plus ProfilePicture and DisplayName. It does not extend
 * MessageDetailNew, so the shared accessors are duplicated, and a change made in one class does
 * not reach the other.
 */
package com.soldenia.patient.domain;

public class MessageDetailNew2 {
    private int Id; //	Int	消息id
    /**
     * Sender is a String here, unlike the nested Sender object used in MessageDetail.
     */
    private String Sender; //	String	发送者
    private String Content; //	String	内容
    private long SendTime; //	Datetime	发送时间
    private String MimeType; //:String,"text"
    private String Url; //:上传后返回的可访问路徑
    private String Status;
    /**
     * A float, while MessageBean keeps Length as a String. Converting between them needs parsing
     * or formatting, so 3.5f corresponds to "3.5".
     */
    private float Length;
    private int UnRead;
    private String Platform;
    /**
     * These two fields match MessageBean's ProfilePicture and DisplayName, so values map across by
     * name. Both stay null until set.
     */
    private String ProfilePicture; //:图片头像
    private String DisplayName; //:名称
    
    public String getProfilePicture() {
		return ProfilePicture;
	}
	public void setProfilePicture(String profilePicture) {
		ProfilePicture = profilePicture;
	}
	public String getDisplayName() {
		return DisplayName;
	}
	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}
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
