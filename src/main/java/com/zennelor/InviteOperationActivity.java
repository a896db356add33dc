/*
 * Collects a patient name, phone number and description for an assisted-operation invitation and
 * posts them to the server. A button click first runs canConnect, which reads and trims the three
 * fields into mName, mPhone and mBqms and validates them. Only if that passes does doNetWorkYQSS
 * build the request from those fields. The reply arrives in networkCallBack under request code 1,
 * where success opens a tip dialog and failure shows the server's error text.
 */
package com.zennelor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VerificationUtils;

/**
 * 邀请协助手术
 */
public class InviteOperationActivity extends BaseNetWorkActivity implements View.OnClickListener{
	private Button btn_patient_yqss;
	private EditText yqss_xm_edit;
	private EditText yqss_dh_edit;
	private EditText yqss_jbms_ed;
	/**
	 * Filled by canConnect and read by doNetWorkYQSS, so they always hold the values from the most
	 * recent validation.
	 */
	private String mName, mPhone, mBqms;
		

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_operation);
		initUI();
	}
	
	private void initUI() {
		initTitleBarWithStringBtn(getString(R.string.sy_yqss),null);
		
		yqss_xm_edit = (EditText) findViewById(R.id.yqss_xm_edit);
		yqss_dh_edit = (EditText) findViewById(R.id.yqss_dh_edit);
		yqss_jbms_ed = (EditText) findViewById(R.id.yqss_jbms_ed);
		
		btn_patient_yqss = (Button) findViewById(R.id.btn_patient_yqss);
		btn_patient_yqss.setOnClickListener(this);
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		// 邀请协助手术申请
		case 1:
			if (msg.what == 1) {
				showDialog_yqsstip();
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_patient_yqss:// 提交邀请信息
			if (canConnect()) {
				doNetWorkYQSS();
			}
			break;
		}
	}

	/**
	 * Sends body and header as one JSON object; the request code 1 used here is what
	 * networkCallBack matches.
	 */
	private void doNetWorkYQSS() {
		// 往服务器传递邀请协助手术时填的信息
		JsonObject jsonObject = new JsonObject();
		try {
			JsonObject jsonObject2 = new JsonObject();
			jsonObject2.addProperty("PatientName", mName);
			jsonObject2.addProperty("Phone", mPhone);
			jsonObject2.addProperty("Desc", mBqms);
			
			jsonObject.add("body", jsonObject2);

			// The header is the shared MainActivity value, added as it stands.
			jsonObject.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/CooHospital/SubmitCooOperate", jsonObject.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Checks run in order and stop at the first failure, showing one toast: empty name, invalid
	 * name, empty or non-mobile phone, empty description, then a description over 5000 characters.
	 * For example, 5000 characters pass and 5001 are rejected. Returns true only when every check
	 * passes.
	 */
	private boolean canConnect() {
		boolean can = false;
		this.mName = yqss_xm_edit.getEditableText().toString().trim();
		this.mPhone = yqss_dh_edit.getEditableText().toString().trim();
		this.mBqms = yqss_jbms_ed.getEditableText().toString().trim();
		// 检验电话号
		boolean isPhone = VerificationUtils.isMobilePhoneNumber(mPhone);

		if (StringUtil.isEmpty(mName)) {
			ToastUtil.showToastLong(R.string.xmbnwk);
		} else if (!StringUtil.personNameValidation(mName)) {
			ToastUtil.showToastLong(R.string.qsrzqdxm);
		} else if (StringUtil.isEmpty(mPhone) || !isPhone) {
			ToastUtil.showToastLong(R.string.qsrzqdsjh);
		} else if (StringUtil.isEmpty(mBqms)) {
			ToastUtil.showToastLong(R.string.bqmsbnwk);
		} else if (mBqms.length() > 5000) {
			ToastUtil.showToastLong(R.string.bqmsbnwk3);
		} else {
			can = true;
		}
		return can;
	}
	

	// 弹出提交成功后的提示窗
	private void showDialog_yqsstip() {
		// The finish listener receives this activity, so the dialog's buttons can act on it.
		DialogUtil.showDialog_yqsstip(
				mContext,
				getResources().getString(R.string.dialog_tips),
				getResources().getString(R.string.yqss_tjtips),
				getResources().getString(R.string.dialog_confirm),
				getResources().getString(R.string.fh),
				new InviteOperationFinishListener(this)
				);
	}

}
