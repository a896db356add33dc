/*
 * Shows a fixed layout under a title bar built from the hover_transfer_title string; it reads
 * nothing from its Intent.
 */
package com.zennelor;

import android.os.Bundle;

import com.soldenia.patient.R;
import com.soldenia.patient.ui.base.BaseActivity;

/**
 * 医生转诊页：首页提示框里只对医生用户打开，不带参数
 */
public class HoverTransferActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hover_transfer);
		initTitleBarWithImgBtn(getString(R.string.hover_transfer_title), null);
	}
}
