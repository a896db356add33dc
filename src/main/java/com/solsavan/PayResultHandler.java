/*
 * Uses the looper of the thread that constructs it and turns the two worker messages into user
 * feedback: what 1 carries the raw pay string from PayRunnable, and what 2 carries a Boolean from
 * CheckRunnable.
 */
package com.solsavan;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.soldenia.patient.utils.ConstantUtil;

/**
 * 支付宝支付结果（1）及账户检查结果（2）
 */
class PayResultHandler extends Handler {
    final AliPayActivity activity;

    PayResultHandler(AliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // A null obj gives a PayResult with a null status, which matches neither code and
                // ends in the failure toast.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    // 通知问诊支付成功，关闭支付界面
                    activity.sendBroadcast(new Intent(ConstantUtil.INTENT_PAY_SUCCESS));
                    activity.finish();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // “8000”代表支付结果还在等待确认
                    Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    // 其他值为支付失败，包括用户主动取消
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                // equals(true) compares against an autoboxed Boolean, so only Boolean.TRUE reaches
                // the first toast.
                if (msg.obj.equals(true)) {
                    Toast.makeText(activity, "检查结果为：" + "有可用账户", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "检查结果为：" + "无可用账户", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Other what values are ignored.
            default:
                break;
        }
    }
}
