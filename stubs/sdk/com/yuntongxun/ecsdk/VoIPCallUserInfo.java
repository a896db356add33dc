/*
 * Stand-in for Yuntongxun ECSDK's VoIPCallUserInfo (the SDK is not served): the name and number
 * shown to the other side of a call.
 */
package com.yuntongxun.ecsdk;

public class VoIPCallUserInfo {

	private String nickName;
	private String phoneNumber;

	public VoIPCallUserInfo() {
	}

	public VoIPCallUserInfo(String nickName, String phoneNumber) {
		this.nickName = nickName;
		this.phoneNumber = phoneNumber;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
