/*
 * Logs a patient in with a mobile number and password, and opens ResetPwdActivity for registering
 * or for a forgotten password. A click on the login button checks the fields in order, then posts
 * a JSON request with a body and a header under request code 1. networkCallBack receives the
 * answer, parses a User, stores it through keepUser, rebuilds the shared request header with the
 * new user and signs in to the video client. The phone number read at click time is kept in a
 * field so that the callback can store it with the user. The "i6" extra decides whether
 * MainActivity is started before this screen closes.
 */
package com.soldenia.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belromex.video.VideoClientCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.patient.constant.UserTypeEnum;
import com.soldenia.patient.dao.ProDao;
import com.soldenia.patient.dao.UserDao;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.Profile;
import com.soldenia.patient.domain.RegInfoBody;
import com.soldenia.patient.domain.User;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseActivity;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ConstantNetUtil;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.UpdateUtil;
import com.soldenia.patient.utils.VerificationUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

/**
 * 登录：手机号 + 密码。注册、忘记密码进入 ResetPwdActivity。
 * "i6" names the screen that sent the user here: after logging out (or a forced re-login) the
 * app starts again at MainActivity, otherwise the user goes back to that screen.
 */
public class LoginActivity extends BaseNetWorkActivity2 implements View.OnClickListener {
	public static String TAG = "LoginActivity";

	// ResetPwdActivity 的来源（i6）
	public static String Tag_REGISTERED = "registered";
	public static String Tag_FIND = "FIND";
	public static String Tag_MODFIND = "MODFIND";

	private EditText edit_phone, edit_pwd;
	private Button btn_login;
	private TextView tv_register, tv_forget_pwd;

	// 手机号，来源
	private String phonenumber, from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_login);
		initUI();
	}

	// 控件初始化
	private void initUI() {
		initTitleBarWithImgBtn(getString(R.string.login), null);
		// This is null when no "i6" extra was passed, which networkCallBack treats like a logout,
		// so MainActivity is started after login.
		from = getIntent().getStringExtra("i6");

		edit_phone = (EditText) findViewById(R.id.login_name_edit);
		edit_pwd = (EditText) findViewById(R.id.login_pwd_edit);
		btn_login = (Button) findViewById(R.id.login_btn);
		tv_register = (TextView) findViewById(R.id.tv_register);
		tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);
		btn_login.setOnClickListener(this);
		tv_register.setOnClickListener(this);
		tv_forget_pwd.setOnClickListener(this);
	}

	/**
	 * The request header as it stands now (the token of CacheUtil.getUser(), or none).
	 */
	public static JsonElement getAPPandDeviceInfo_Login(Context context) {
		return UpdateUtil.getAPPandDeviceInfo_Login(context);
	}

	/**
	 * 登录请求
	 */
	private void donetWork_Login(String phoneNumber, String passString) {
		try {
			JsonObject body = new JsonObject();
			body.addProperty(RegInfoBody.mobileNumber, phoneNumber);
			body.addProperty(RegInfoBody.password, passString);

			JsonObject json = new JsonObject();
			json.add("body", body);
			json.add("header", getAPPandDeviceInfo_Login(mContext));

			// Request code 1 is the value networkCallBack switches on to recognise the login
			// answer.
			requestPostAsyncRequest(1, getString(R.string.progress_login), ConstantNetUtil.Login, json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 处理各种控件点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:// 登录
			hideSoftKeyboard();
			phonenumber = edit_phone.getEditableText().toString();
			String paString = edit_pwd.getEditableText().toString();
			// The checks run in order and stop at the first failure, so only one toast shows; for
			// example, a valid number with a 5-character password gets the length toast.
			if (StringUtil.isBlank(phonenumber)) {
				ToastUtil.showToastLong(getString(R.string.qsrsjh));
			} else if (!VerificationUtils.isMobilePhoneNumber(phonenumber)) {
				ToastUtil.showToastLong(getString(R.string.sjhcw));
			} else if (StringUtil.isBlank(paString)) {
				ToastUtil.showToastLong(getString(R.string.qsrmm));
			} else if (paString.length() < 6 || paString.length() > 20) {
				ToastUtil.showToastLong(getString(R.string.toast_pas));
			} else {
				donetWork_Login(phonenumber, paString);
			}
			break;
		case R.id.tv_register:// 注册
			openResetPwd(Tag_REGISTERED);
			break;
		case R.id.tv_forget_pwd:// 忘记密码
			openResetPwd(Tag_FIND);
			break;
		default:
			break;
		}
	}

	private void openResetPwd(String tag) {
		Intent intent = new Intent(LoginActivity.this, ResetPwdActivity.class);
		intent.putExtra("i6", tag);
		// The typed number goes along as "p3" even when it is empty or has not been checked.
		intent.putExtra("p3", edit_phone.getEditableText().toString());
		startActivity(intent);
	}

	/**
	 * 登录成功后保存用户：数据库、本地资料（患者，ProDao.getProfile() 供挂号、问诊等界面读取）和缓存
	 */
	static void keepUser(User user, String phonenumber) {
		// The server's userId becomes the local key, so the lookup below finds an earlier login of
		// the same user.
		user.setId(user.getUserId());
		user.setMobileNumber(phonenumber);
		// 判断当前用户是否已经保存，否则保存
		if (UserDao.getInstance().getUserById(user.getId()) == null) {
			UserDao.getInstance().save(user);
		} else {// 修改
			UserDao.getInstance().update(user);
		}
		ProDao.getInstance().update(new Profile(UserTypeEnum.PATIENT.getKey(), user.getId(), user.getHeadImageUrl(), user.getMobileNumber(), user.getDisplayName()));
		CacheUtil.setUser(user);
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:// 登录
			// Any value of what other than 1 counts as a failure: msg.error is shown, and the
			// cached user is left as it was.
			if (1 != msg.what) {
				ToastUtil.showToastLong(msg.error);
				return;
			}
			// The old cached user is dropped before parsing, so a failed parse or a null result
			// leaves nobody cached.
			CacheUtil.setUser(null);
			try {
				User user = JsonUtils.getBean(msg.result, User.class);
				// A null bean leaves the screen open with no message shown.
				if (user != null) {
					keepUser(user, phonenumber);
					// 请求头带上新的 token
					MainActivity.setAPPandDeviceInfo(mContext);
					// 登录云通讯，以便接听医生的视频来电
					VideoClientCallback.fetch();

					// 退出登录或被迫下线后从主界面重新开始；主界面已关闭（首页的登录入口关闭了它）也重新打开；否则回到来源界面
					if (from == null || "USE_LOGOUT".equals(from) || BaseActivity.RepeatLogIn.equals(from)
							|| GlobalApplication.getActivityByName(".MainActivity") == null) {
						startActivity(new Intent(LoginActivity.this, MainActivity.class));
					}
					// This is reached once the user is stored, whether or not MainActivity was
					// started.
					finish();
				}
			} catch (Exception e) {
				// Any exception lands here, from parsing through storing the user to starting
				// screens, and the screen stays open.
				ToastUtil.showToastLong(getString(R.string.error_data));
			}
			break;
		default:
			break;
		}
	}
}
