/*
 * Click handler that starts CaActivityCapture from CaMainActivity and expects a result back under
 * request code 1.
 */
package com.zxing.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/*
 * 点击拍照确定要扫描的按钮的监听器
 */
class CaMainActivityScanClickListener implements OnClickListener {

	final CaMainActivity owner;

	CaMainActivityScanClickListener(CaMainActivity owner_) {
		owner = owner_ ;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
			intent.setClass(owner, CaActivityCapture.class);
		// CLEAR_TOP reuses a CaActivityCapture already in the task and finishes the activities
		// above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivityForResult(intent, 1);
	}
}
