/*
 * Stand-in for Yuntongxun ECSDK's ECInitParams (the SDK is not served): the login parameters.
 * validate() asks for a user id, an app key and a token, and with password auth a password.
 */
package com.yuntongxun.ecsdk;

public class ECInitParams {

	public enum LoginAuthType {
		PASSWORD_AUTH
	}

	public enum LoginMode {
		FORCE_LOGIN
	}

	String userid;
	String pwd;
	String appKey;
	String token;
	LoginAuthType authType;
	LoginMode mode;
	ECDevice.OnECDeviceConnectListener connectListener;
	OnChatReceiveListener chatReceiveListener;

	private ECInitParams() {
	}

	public static ECInitParams createParams() {
		return new ECInitParams();
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setAuthType(LoginAuthType authType) {
		this.authType = authType;
	}

	public void setMode(LoginMode mode) {
		this.mode = mode;
	}

	public void setOnDeviceConnectListener(ECDevice.OnECDeviceConnectListener listener) {
		connectListener = listener;
	}

	public void setOnChatReceiveListener(OnChatReceiveListener listener) {
		chatReceiveListener = listener;
	}

	public boolean validate() {
		if (isEmpty(userid) || isEmpty(appKey) || isEmpty(token)) {
			return false;
		}
		return authType != LoginAuthType.PASSWORD_AUTH || !isEmpty(pwd);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
