/*
 * Stand-in for Yuntongxun ECSDK's ECError (the SDK is not served): an error code, 200 for none.
 */
package com.yuntongxun.ecsdk;

public class ECError {

	public int errorCode;

	public ECError(int errorCode) {
		this.errorCode = errorCode;
	}
}
