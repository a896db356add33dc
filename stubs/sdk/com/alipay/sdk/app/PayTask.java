/*
 * Stand-in for Alipay's PayTask (the SDK is not served). Billing: nothing is ever paid.
 * pay answers at once with the result string the app's PayResult reads,
 * "resultStatus={6001};memo={...};result={}": status 6001 is neither the app's "paid" (9000) nor
 * its "waiting" (8000), so the app reports the payment as failed.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	static final String RESULT_NOT_PAID = "resultStatus={6001};memo={支付未完成};result={}";

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		return RESULT_NOT_PAID;
	}

	public String getVersion() {
		return "stand-in";
	}
}
