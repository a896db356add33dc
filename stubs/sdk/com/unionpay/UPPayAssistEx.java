/*
 * Stand-in for UnionPay's UPPayAssistEx (the SDK is not served). Billing: nothing is ever paid.
 * startPayByJAR opens the given pay activity for a result with the order's "tn" and "mode"; the
 * stand-in pay activity (com.unionpay.uppay.PayActivity) answers "pay_result" = "cancel".
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

	static final int REQUEST_PAY = 10;

	private UPPayAssistEx() {
	}

	public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId,
			String sysProvider, String tn, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, REQUEST_PAY);
	}
}
