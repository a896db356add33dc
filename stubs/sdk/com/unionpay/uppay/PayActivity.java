/*
 * Stand-in for UnionPay's pay screen (the SDK is not served). Billing: nothing is ever paid.
 * It closes at once and hands back "pay_result" = "cancel", which the app reads as "the user
 * cancelled the payment".
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		data.putExtra("pay_result", "cancel");
		setResult(RESULT_CANCELED, data);
		finish();
	}
}
