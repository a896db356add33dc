/*
 * Carries one chat message for the client: id, sender name, content, send time, MIME type, send
 * flag, local and remote image paths, voice status and length, unread count, avatar, display name
 * and platform. It does not implement Serializable, and every field is read and written directly.
 */
package com.soldenia.patient.domain;

public class MessageBean {
	private int Id; // Int 消息id
	private String Sender; // 发送者
	private String Content; // 内容
	private long SendTime; // 发送时间
	private String MimeType;// 是否是图片
	/**
	 * IsSend is a plain int, and a new bean reads 0 here.
	 */
	private int IsSend;// :int,是否已发送
	/**
	 * LocalPath and Url are separate fields; setting one leaves the other as it was.
	 */
	private String LocalPath;// :本地图片路徑
	private String Url; // 图片链接
	private String Status; // 语音，是否读过 Y/N
	/**
	 * Length is a String here, while MessageDetailNew and MessageDetailNew2 hold it as a float.
	 * Copying between them needs a conversion; for example, Float.parseFloat("3.5") gives 3.5f.
	 */
	private String Length; // 语音长度
	/**
	 * A count of unread messages, stored without bounds, so a negative value would be kept as
	 * given.
	 */
	private int UnRead;// :int,未读消息数量
	private String ProfilePicture; // 图片头像
	private String DisplayName; // 名称
	private String Platform;// :str,发消息平台 web/ ios/android

	public String getLocalPath() {
		return LocalPath;
	}

	public void setLocalPath(String localPath) {
		LocalPath = localPath;
	}

	public int getIsSend() {
		return IsSend;
	}

	public void setIsSend(int isSend) {
		IsSend = isSend;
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

	public String getLength() {
		return Length;
	}

	public void setLength(String length) {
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

}
