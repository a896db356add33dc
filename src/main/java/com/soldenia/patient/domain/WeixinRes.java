package com.soldenia.patient.domain;

/**
 * The WeChat pay parameters the server hands out for an order.
 */
public class WeixinRes {
	private String prepayId;
	private String nonceStr;
	private String timeStamp;
	private String packageValue;
	private String sign;
	public String getPrepayId() {
		return prepayId;
	}
	public String getNonceStr() {
		return nonceStr;
	}
	public String getTimeStamp() {
		return timeStamp;
	}
	public String getPackageValue() {
		return packageValue;
	}
	public String getSign() {
		return sign;
	}
}
