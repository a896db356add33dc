/*
 * Turns decode messages for the capture screen into UI. It always dismisses the capture's progress
 * dialog first. Then what 300 hands the msg.obj text and scanBitmap to onResultHandler, 303 toasts
 * msg.obj, and any other value does nothing more.
 */
package com.zxing.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CaptureHandler extends Handler {
	final CaActivityCapture capture;

	CaptureHandler(CaActivityCapture capture) {
		this.capture = capture;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 识别、解析二维码结束、隐藏进度条
		capture.mProgress.dismiss();
		switch (msg.what) {
		case 300: // 解析成功
			capture.onResultHandler((String) msg.obj, capture.scanBitmap);
			break;
		case 303:// 解析失败
			Toast.makeText(capture, (String) msg.obj, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
