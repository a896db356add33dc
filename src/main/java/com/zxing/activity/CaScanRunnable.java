package com.zxing.activity;

import android.os.Message;

import com.google.zxing.Result;

/**
 * Decodes the chosen image and posts the result (300) or a failure message (303) to the handler.
 */
class CaScanRunnable implements Runnable {
	final CaActivityCapture capture;

	CaScanRunnable(CaActivityCapture capture) {
		this.capture = capture;
	}

	@Override
	public void run() {
		Result result = capture.scanningImage(capture.photo_path);
		// A null result means nothing was decoded; it is sent as 303 with a failure text.
		if (result != null) {
			// obtainMessage() returns a pooled Message already targeted at mHandler.
			Message m = capture.mHandler.obtainMessage();
			m.what = 300;
			m.obj = result.getText();
			capture.mHandler.sendMessage(m);
		} else {
			Message m = capture.mHandler.obtainMessage();
			m.what = 303;
			m.obj = "扫描失败!";
			capture.mHandler.sendMessage(m);
		}
	}
}
