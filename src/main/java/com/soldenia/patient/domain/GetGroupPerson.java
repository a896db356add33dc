/*
 * Serializable row for one group member, holding id, name, avatar and a status code, with a helper
 * that turns the code into a display label.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class GetGroupPerson implements Serializable{
	private static final long serialVersionUID = 1L;
	private int Id;
	private String DisplayName;
	private String ProfilePicture;
	/** 页面展示 1 表示同意  2表示拒绝 0表示待确认 */
	private int Status;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		this.Id = id;
	}
	public String getDisplayName() {
		return DisplayName;
	}
	public void setDisplayName(String displayName) {
		this.DisplayName = displayName;
	}
	public String getProfilePicture() {
		return ProfilePicture;
	}
	public void setProfilePicture(String profilePicture) {
		this.ProfilePicture = profilePicture;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		this.Status = status;
	}
	public GetGroupPerson(int id, String displayName, String profilePicture,
			int status) {
		super();
		Id = id;
		DisplayName = displayName;
		ProfilePicture = profilePicture;
		Status = status;
	}
	public GetGroupPerson() {
		super();
	}
	/**
	 * Compares Status with 0, 1 and 2 in turn and returns the matching label. Any other value,
	 * such as 3 or -1, falls through and returns the empty string.
	 */
	public String getStatusStr()
	{
		String statusStr = "";
		if (Status == 0) {
			statusStr = "待确认";
		}else if(Status == 1)
		{
			statusStr = "已同意";
		}else if (Status == 2) {
			statusStr = "已拒绝";
		}
		return statusStr;
		
	}
}
