/*
 * Handler that turns payment messages into feedback on PayActivity. For what = 1 the raw Alipay
 * result string is parsed into a PayResult. On status 9000 a success toast is shown, then a
 * broadcast is chosen from the static PayActivity.serviceType; its actions j4, j5 and j7 are the
 * suffixes PayBroadcastReceiver handles. If no service key matches but fromTag is set, the
 * activity sets fromTagResult() and finishes itself. For what = 2 a toast reports whether an
 * account check found a usable account.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.soldenia.patient.constant.ServiceEnum;
import com.solsavan.PayResult;

class PayResultHandler extends Handler {
	final PayActivity activity;
	
	PayResultHandler(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// msg.obj must be the String result posted with what = 1; any other type throws
			// ClassCastException here.
			PayResult payResult = new PayResult((String) msg.obj);

			// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
			String resultInfo = payResult.getResult();

			String resultStatus = payResult.getResultStatus();

			// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
				//关闭支付界面
				if (ServiceEnum.TUWEN.getKey() == PayActivity.serviceType) {
					// The three service keys are compared with == in this order, and the first
					// match sends exactly one broadcast; PayActivity is not finished here, so
					// closing it depends on a receiver for that action.
					activity.sendBroadcast(new Intent("j4"));
				}else if (ServiceEnum.TEL.getKey() == PayActivity.serviceType) {
					activity.sendBroadcast(new Intent("j5"));
				}else if (ServiceEnum.VEDIO.getKey() == PayActivity.serviceType) {
					activity.sendBroadcast(new Intent("j7"));
				}else if (activity.fromTag != null) {
					// Reached only when serviceType equals none of the three service keys, and
					// skipped entirely when fromTag is null.
					activity.setResult(activity.fromTagResult());
					activity.finish();
				}
			} else {
				// 判断resultStatus 为非“9000”则代表可能支付失败
				// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

				} else {
					// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
					Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
		case 2: {
			// equals(true) autoboxes to Boolean.TRUE, so a Boolean true shows the available
			// message, any other object shows the unavailable one, and a null obj throws.
			if (msg.obj.equals(true)) {
				Toast.makeText(activity, "检查结果为：" + "有可用账户", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "检查结果为：" + "无可用账户", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		default:
			break;
		}
	}
}
