/*
 * Runs the blocking PayTask.pay call and forwards its raw result string to mHandler as message 1,
 * where PayResultHandler parses it.
 */
package com.solsavan;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 调用支付宝支付接口（耗时，在子线程运行），结果交给 mHandler
 */
class PayRunnable implements Runnable {
    final AliPayActivity activity;
    final String payInfo;

    PayRunnable(AliPayActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        // The Handler carries the result to its own thread, since this Runnable is meant to run
        // off the UI thread.
        activity.mHandler.sendMessage(msg);
    }
}
