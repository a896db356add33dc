/*
 * Collects name, age, region, gender and mobile number, with name and number prefilled from the
 * cached user. Tapping the title-bar right button calls DataVerification. That method runs
 * canConnect, and only when every field passes does it post an update body carrying the cached
 * user's id, with request code 1.
 */
package com.soldenia.patient.jiahao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.MyData;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VerificationUtils;

public class JhTjwzActivity extends BaseNetWorkActivity implements View.OnClickListener {

	private Button btn_right;
	private EditText login_xm_edit;
	private EditText login_nl_edit, login_dq_edit, login_sjh_edit;
	private RadioGroup rg_12;
	private RadioButton rb_12, rb_22;
	private Button login_btn_editcontent;
	private MyData myData;
	private String from;
	/**
	 * Sent as "Gender" in the update body; as an int field it starts at 0.
	 */
	int rb_12_content;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tjwz);
		initUI();
	}

	@Override
	public void onClick(final View arg) {
		switch (arg.getId()) {
		case R.id.bar_right_btn:
			DataVerification();
			break;
		}
	}

	private void initUI() {
		initTitleBarWithStringBtn(getString(R.string.tjwz), null);
		btn_right = (Button) findViewById(R.id.bar_right_btn);
		btn_right.setText(getResources().getString(R.string.xyb));
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);
		login_xm_edit = (EditText) findViewById(R.id.login_xm_edit);
		login_nl_edit = (EditText) findViewById(R.id.login_nl_edit);
		login_dq_edit = (EditText) findViewById(R.id.login_dq_edit);
		login_sjh_edit = (EditText) findViewById(R.id.login_sjh_edit);
		login_xm_edit.setText(CacheUtil.getUser().getDisplayName());
		login_sjh_edit.setText(CacheUtil.getUser().getMobileNumber());
		rg_12 = (RadioGroup) findViewById(R.id.rg_12);
		rb_12 = (RadioButton) findViewById(R.id.rb_12);
		rb_22 = (RadioButton) findViewById(R.id.rb_22);
		// The radio-group listener receives this activity.
		rg_12.setOnCheckedChangeListener(new SymptomRadioListener(this));
	}

	/** 判断输入框不能输入为空 */
	private boolean canConnect() {
		// Checks run in a fixed order, and only the first failure is toasted. Example: with a name
		// filled in and age "abc", the toast is toast_input_nl_error and the method returns false.
		boolean mb = false;
		String xingming = login_xm_edit.getEditableText().toString().trim();
		String nianling = login_nl_edit.getEditableText().toString().trim();
		String diqu = login_dq_edit.getEditableText().toString().trim();
		int selectId = rg_12.getCheckedRadioButtonId();
		// The phone text is not trimmed, unlike the other fields, so surrounding spaces reach
		// isMobilePhoneNumber as typed.
		String shouji = login_sjh_edit.getEditableText().toString();
		boolean oquank = VerificationUtils.isMobilePhoneNumber(shouji);
		if (StringUtil.isEmpty(xingming)) {
			ToastUtil.showToastLong(R.string.xmbnwk);
		} else if (StringUtil.isEmpty(nianling)) {
			ToastUtil.showToastLong(R.string.nlbnwk);
		} else if (!isValidAge(nianling)) {
			ToastUtil.showToastLong(R.string.toast_input_nl_error);
		} else if (StringUtil.isEmpty(diqu)) {
			ToastUtil.showToastLong(R.string.dqbnwk);
		} else if (selectId == -1) {
			ToastUtil.showToastShort(R.string.xbbnwk);
		} else if (StringUtil.isEmpty(shouji) || !oquank) {
			ToastUtil.showToastLong(R.string.qsrsjh);
		} else {
			mb = true;
		}
		return mb;
	}

	private static boolean isValidAge(final String text) {
		try {
			// Any int of zero or more passes: "0" and "999" are accepted, while "-3" fails.
			// Non-numeric text, or digits beyond int range, throw NumberFormatException and count
			// as invalid.
			return Integer.parseInt(text) >= 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** 数据验证 */
	private void DataVerification() {
		// canConnect has already confirmed that the trimmed age parses, so the Integer.valueOf
		// call below does not throw for it. Name, phone and region are sent without trimming.
		if (canConnect() == true) {
			try {
				JsonObject gsonObject = new JsonObject();
				JsonObject bodyObj = new JsonObject();
				bodyObj.addProperty("Id", CacheUtil.getUser().getId());// ID
				bodyObj.addProperty("DisplayName", login_xm_edit.getEditableText().toString());// 姓名
				bodyObj.addProperty("NewMobileNumber", login_sjh_edit.getEditableText().toString());// 电话
				bodyObj.addProperty("Age", Integer.valueOf(login_nl_edit.getEditableText().toString().trim()));// 年龄
				bodyObj.addProperty("Region", login_dq_edit.getEditableText().toString());// 地区
				bodyObj.addProperty("Gender", rb_12_content);// 性别
				gsonObject.add("body", bodyObj);
				gsonObject.add("header", MainActivity.headerString);
				// Request code 1 sends the reply to case 1 of networkCallBack.
				requestPostAsyncRequest(1, getString(R.string.progress_login), "https://api.example/v1/user/Update", gsonObject.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void networkCallBack(final AsyncTaskMessage message) {
		switch (message.requestCode) {
		case 1:
			if (message.what == 1) {}
			break;
		}
	}

}
