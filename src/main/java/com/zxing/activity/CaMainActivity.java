/*
 * Entry page for scanning: its button opens the scan screen through
 * CaMainActivityScanClickListener, and the text the scan screen returns as its result is shown in
 * tv_scan_result.
 */
package com.zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.ui.base.BaseActivity;

/**
 * 扫描入口：点击按钮打开扫一扫（CaActivityCapture），返回后显示扫描到的内容
 */
public class CaMainActivity extends BaseActivity {

	private TextView tv_scan_result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ca_main);
		initTitleBarWithImgBtn(getString(R.string.ca_capture_title), null);
		tv_scan_result = (TextView) findViewById(R.id.tv_scan_result);
		Button btn_scan = (Button) findViewById(R.id.btn_scan);
		btn_scan.setOnClickListener(new CaMainActivityScanClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 请求码1是扫描按钮打开的扫一扫
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			// The extra is the decoded text that CaActivityCapture.onResultHandler puts under
			// "result"; getStringExtra gives null if it is absent.
			tv_scan_result.setText(data.getStringExtra("result"));
		}
	}
}
