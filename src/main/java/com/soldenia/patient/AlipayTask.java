/*
 * Runnable that runs an Alipay SDK payment for the given order string and hands the raw result
 * string back to PayActivity as a handler message.
 */
package com.soldenia.patient;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTask implements Runnable {
	final PayActivity activity;
	final String payInfo;

	AlipayTask(PayActivity activity, String orderInfo) {
		this.activity = activity;
		payInfo = orderInfo;
	}

	@Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo);

        // pay() returns only after the payment flow ends, and the result is sent through mHandler
        // so it is read on that handler's thread; what = 1 is the value PayResultHandler parses as
        // a PayResult.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.mHandler.sendMessage(msg);
    }
}
