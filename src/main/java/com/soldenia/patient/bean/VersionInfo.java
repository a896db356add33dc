package com.soldenia.patient.bean;

import java.io.Serializable;

/**
 * Every field is a reference type, so any of them can be null when the data lacks it.
 */
public class VersionInfo implements Serializable {

	private String versionName;

	private Integer versionCode;

	private String versionAddress;

	private String versionDesc;

    private Integer versionCodeRequire;//强制更新最低版本号

    private String versionNameRequire;//强制更新最低版本名称
	/**
	 * @return the versionName
	 */
	public String getVersionName() {
		return versionName;
	}

	/**
	 * @param versionName
	 *            the versionName to set
	 */
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	/**
	 * @return the versionCode
	 */
	public Integer getVersionCode() {
		// May be null; unboxing it to compare with an int throws NullPointerException.
		return versionCode;
	}

	/**
	 * @param versionCode
	 *            the versionCode to set
	 */
	public void setVersionCode(Integer versionCode) {
		this.versionCode = versionCode;
	}

	/**
	 * @return the versionAddress
	 */
	public String getVersionAddress() {
		return versionAddress;
	}

	/**
	 * @param versionAddress
	 *            the versionAddress to set
	 */
	public void setVersionAddress(String versionAddress) {
		this.versionAddress = versionAddress;
	}

	/**
	 * @return the versionDesc
	 */
	public String getVersionDesc() {
		return versionDesc;
	}

	/**
	 * @param versionDesc
	 *            the versionDesc to set
	 */
	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}

	/**
	 * May be null like versionCode, so check both before comparing.
	 */
	public Integer getVersionCodeRequire() {
		return versionCodeRequire;
	}

	public void setVersionCodeRequire(Integer versionCodeRequire) {
		this.versionCodeRequire = versionCodeRequire;
	}

	public String getVersionNameRequire() {
		return versionNameRequire;
	}

	public void setVersionNameRequire(String versionNameRequire) {
		this.versionNameRequire = versionNameRequire;
	}
}
