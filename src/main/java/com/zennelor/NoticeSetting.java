/*
 * Shows two notification switches, restores their saved states from ShareUtil and hands any
 * changes to NoticeSwitchListener4 and NoticeSwitchListener5.
 */
package com.zennelor;

import android.os.Bundle;
import android.widget.CheckBox;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ShareUtil;

/**
 * 消息设置
 */
public class NoticeSetting extends BaseNetWorkActivity {
	// 通知开关
	private CheckBox jsxxtxBox, syBox, zdBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_setting);
		initView();
		// initAction runs before setCheckBox, so restoring a saved state that differs from the
		// box's current state also reaches the listeners.
		initAction();
		// 读取保存的通知设置
		setCheckBox();
	}

	/**
	 * 设置开关的监听
	 */
	private void initAction() {
		zdBox.setOnCheckedChangeListener(new NoticeSwitchListener4(this));
		syBox.setOnCheckedChangeListener(new NoticeSwitchListener5(this));
	}

	private void initView() {
		initTitleBarWithImgBtn(getString(R.string.tzsz), null);
		syBox = (CheckBox) findViewById(R.id.setting_sy_ck);
		zdBox = (CheckBox) findViewById(R.id.setting_zd_ck);
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {

	}

	// 得到消息的设置
	private void setCheckBox() {
		// Each key, a5 for syBox and a4 for zdBox, defaults to on. A missing key checks the box
		// and writes true, so later reads find the key.
		if (ShareUtil.hasKey("a5")) {
			syBox.setChecked(ShareUtil.getBoolean("a5", true));
		} else {
			syBox.setChecked(true);
			ShareUtil.setBoolean("a5", true);
		}
		if (ShareUtil.hasKey("a4")) {
			zdBox.setChecked(ShareUtil.getBoolean("a4",
					true));
		} else {
			zdBox.setChecked(true);
			ShareUtil.setBoolean("a4", true);
		}
	}
}
