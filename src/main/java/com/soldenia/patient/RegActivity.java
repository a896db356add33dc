/*
 * Resets a forgotten password in two server steps: an SMS verification code is requested for the
 * typed phone number (request code 1), then the number, new password and code are posted together
 * (request code 2). Both requests carry a header built by getAPPandDeviceInfo_Login from the app,
 * the device IMEI and the cached user, which also stores each part in static fields. A successful
 * code request starts a countdown thread, and updaTvunReceive1/2 let that thread change the button
 * through the UI thread. networkCallBack tells the two replies apart by request code.
 */
package com.soldenia.patient;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.patient.domain.App;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.Device;
import com.soldenia.patient.domain.Header;
import com.soldenia.patient.domain.RegInfoBody;
import com.soldenia.patient.toast.myToast;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.DeviceUtil;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VerificationUtils;

/**
 * 忘记密码页面
 * 
 */

public class RegActivity extends BaseNetWorkActivity implements TextWatcher, View.OnClickListener {
	private EditText login_ve_edit, login_name_edit, login_newmm_edit, login_zcpwd_edit;
	private static final String TAG = "接收验证码";
	Button get_ve;// 获取验证码
	private Button mLogin;
	Message msg;
	/**
	 * Mutable public static tags shared across the app.
	 */
	public static String Tag_REGISTERED = "registered";
	public static String Tag_FIND = "FIND";
	public static String Tag_MODFIND = "MODFIND";
	int time = 60;
	Handler handler;

	private static final int UPDATE_TIME = 60;

	/**
	 * Overwritten by every getAPPandDeviceInfo_Login call, so they hold the header from the latest
	 * request.
	 */
	public static App app;
	public static Device device;
	public static Header header;
	public static JsonElement headerString;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_login_reg);
		initUI();
	}

	private void initUI() {
		// The myToast handler receives the int codes sent by handlerMessage in arg1.
		handler = new myToast(this);
		initTitleBarWithImgBtn(getString(R.string.reset_pwd2), null);
		login_ve_edit = (EditText) findViewById(R.id.login_ve_edit);
		login_ve_edit.addTextChangedListener(this);
		login_name_edit = (EditText) findViewById(R.id.login_name_edit);
		login_name_edit.addTextChangedListener(this);
		get_ve = (Button) findViewById(R.id.get_ve);
		get_ve.setOnClickListener(this);
	
		get_ve.setEnabled(true);
		get_ve.setBackgroundResource(R.drawable.smssdk_btn_enable);
		login_name_edit.setText("");
		login_name_edit.requestFocus();
		login_newmm_edit = (EditText) findViewById(R.id.login_newmm_edit);
		login_zcpwd_edit = (EditText) findViewById(R.id.login_zcpwd_edit);
		mLogin = (Button) findViewById(R.id.login_btn_sureedit);
		mLogin.setOnClickListener(this);
	}

	
	
	/**
	 * Builds a fresh header on each call, so the user in it is whatever CacheUtil returns at that
	 * moment.
	 */
	public static JsonElement getAPPandDeviceInfo_Login(Context context) {
		app = new App(context);
		device = new Device(context, DeviceUtil.getImei());
		header = new Header(app, device, CacheUtil.getUser());
		headerString = new Gson().toJsonTree(header);
		return headerString;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn_sureedit:
			hideSoftKeyboard();
			// Runs before DataVerification builds its header, so the reset request carries the
			// user as it stands after this call.
			CacheUtil.setUser(null);// 重置密码的时候把之前的user信息置空
			DataVerification();
			break;
		case R.id.get_ve:
			if (!login_name_edit.getText().toString().trim().equals("")) {
				// "获取" marks a first request; any other button text means a code was already asked
				// for, so a resend dialog is shown instead.
				if (get_ve.getText().toString().equals("获取")) {
					hideSoftKeyboard();
					DataVerifyCode();
				} else {

					showDialogMessage();
				}
			} else {
				// An empty phone number sends code 6 to the handler rather than a request.
				handlerMessage(6);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Checks run in order and only the first failure is toasted: a missing or invalid phone, an
	 * empty code, a code shorter than 6 characters, an empty new password, then a mismatched
	 * confirmation. For example, a valid phone with code "1234" stops at the length check.
	 */
	private boolean canConnect() {
		boolean canLogin = false;
		String phone = login_name_edit.getEditableText().toString();
		String code = login_ve_edit.getEditableText().toString();
		String Newpwd = login_newmm_edit.getEditableText().toString();
		String Zclogin = login_zcpwd_edit.getEditableText().toString();
		boolean account = VerificationUtils.isMobilePhoneNumber(phone);
		if (!(StringUtil.isEmpty(phone)) && account) {
			if (StringUtil.isEmpty(code)) {
				ToastUtil.showToastLong(R.string.qsrmm);
			} else if (code.length() < 6) {
				ToastUtil.showToastLong(R.string.toast_input_password_error);
			}else if (StringUtil.isEmpty(Newpwd)) {
				ToastUtil.showToastLong(R.string.qsrnewmm);
			} else if (!Zclogin.equals(Newpwd)) {
				ToastUtil.showToastLong(R.string.zcsrnewmm);
			} else
				canLogin = true;
		} else {
			ToastUtil.showToastLong(R.string.qsrsjh);
		}
		return canLogin;
	}
	
	//获取验证码

	final void DataVerifyCode() {
		try {
			JsonObject json = new JsonObject();
			JsonObject bodyJson = new JsonObject();
			bodyJson.addProperty(RegInfoBody.mobileNumber, login_name_edit.getEditableText().toString());
			// The business type is the enum's Other code.
			bodyJson.addProperty(RegInfoBody.businessType, RegInfoBody.BusinessTypEnum.Other.getBusinessTypEnumCode());
			json.add("body", bodyJson);
			json.add("header", getAPPandDeviceInfo_Login(mContext));
			requestPostAsyncRequest(1, getString(R.string.progress_login), "https://service.example/v1/common/VerifyCode/Get", json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

	private void DataVerification() {
		if (canConnect()) {
			try {
				JsonObject json = new JsonObject();
				JsonObject bodyJson = new JsonObject();
				bodyJson.addProperty("mobileNumber", login_name_edit.getEditableText().toString());
				bodyJson.addProperty("password", login_newmm_edit.getEditableText().toString());
				bodyJson.addProperty("verifyCode", login_ve_edit.getEditableText().toString());
				json.add("body", bodyJson);
				json.add("header", getAPPandDeviceInfo_Login(mContext));
				requestPostAsyncRequest(2, getString(R.string.progress_login), "https://service.example/v1/user/PasswordReset", json.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	
	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		// Only a successful request 2 finishes the page; any other success, in practice request 1,
		// sends code 3 and starts the countdown, and every failure shows msg.error.
		if (msg.what == 1 && msg.requestCode == 2) {
			ToastUtil.showToastLong(R.string.toast_resetpassuc);
			finish();
		} else if (msg.what == 1) {

			handlerMessage(3);
			getVerificationCode();

		} else {
			ToastUtil.showToastLong(msg.error);
		}
	}

	// 获取验证码
	private void getVerificationCode() {
		countDown();
	}

	private void countDown() {
		// The countdown runs on its own thread, so it must not touch views directly;
		// updaTvunReceive1/2 exist for that.
		Thread thread = new Thread(new RegCountdownRunnable(this));
		thread.start();
	}

	final void updaTvunReceive1(String text) {
		// Posts the disabled-button runnable with the given text to the UI thread.
		runOnUiThread(new RegSetButtonDisabledRunnable(this, text));
	}

	final void updaTvunReceive2(String text) {
		runOnUiThread(new RegSetButtonEnabledRunnable(this, text));
	}

	// 重发验证码
	private void showDialogMessage() {
		String message = getResources().getString(R.string.smssdk_resend_identify_code);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示框").setIcon(R.drawable.ic_launcher).setCancelable(false).setMessage(message)
				.setPositiveButton(R.string.smssdk_ok, new RegVerifyClickListener(this)).setNegativeButton(R.string.smssdk_cancel, new RegDialogDismissListener(this));
		builder.create().show();
	}

	/**
	 * Reuses the msg field for each message, with the code placed in arg1.
	 */
	private void handlerMessage(int arg0) {
		msg = handler.obtainMessage();
		msg.arg1 = arg0;
		handler.sendMessage(msg);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Clearing the phone restores "获取", so the next tap requests a new code instead of opening
		// the resend dialog.
		if (login_name_edit.getText().toString().trim().equals("")) {
			get_ve.setText("获取");
		}
		// The code field can only be edited while a phone number has been typed.
		if (login_name_edit.getText().length() > 0) {
			login_ve_edit.setEnabled(true);
		} else {
			login_ve_edit.setEnabled(false);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
