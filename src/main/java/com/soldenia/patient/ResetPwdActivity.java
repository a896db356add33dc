/*
 * Runs one phone, code and password form for three flows, picked by comparing the "i6" extra with
 * LoginActivity's Tag_REGISTERED, Tag_FIND and Tag_MODFIND. The flow sets the title, the
 * businessType sent with each request and the screen the user lands on at the end. Requests chain
 * through networkCallBack by request code. Code 1 asks for a verification code and starts the
 * resend countdown on success. Code 2 submits phone, password and code, and when it succeeds code
 * 3 logs in with that phone and password. A successful login stores the user and moves to the next
 * screen.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.dao.UserDao;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.RegInfoBody;
import com.soldenia.patient.domain.User;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.TimeCount;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VerificationUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

/**
 * 忘记密码/重置密码
 */
public class ResetPwdActivity extends BaseNetWorkActivity2 implements
		android.view.View.OnClickListener {
	/**
	 * Sent as the "i6" extra when DataEditActivity is opened after a Tag_REGISTERED flow.
	 */
	public static String TAG = "ResetPwdActivity";

	//控件
	private EditText edit_phone,edit_code,edit_setpas,edit_setpas2;
	private Button btn_getcode;
	private Button btn_next;
	private RelativeLayout rl_ve;
	private TextView tv_url;

	//手机号，验证码，来源
	private String phonenumber, codeString, paString,from,phone;
	private TimeCount timeCount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_register);
		initUI();
		initData();
	}
	


	// 控件初始化
	private void initUI() {
		rl_ve = (RelativeLayout) findViewById(R.id.rl_ve);

		from = getIntent().getExtras().getString("i6");
		phone = getIntent().getExtras().getString("p3");

		// If from matches none of the three tags, no title bar is set up here.
		if (LoginActivity.Tag_FIND.equals(from)) {
			initTitleBarWithImgBtn(getString(R.string.reset_pwd2), null);
		} else if (LoginActivity.Tag_REGISTERED.equals(from)) {
			initTitleBarWithImgBtn(getString(R.string.forget_pwd), null);
		}else if (LoginActivity.Tag_MODFIND.equals(from)) {
			initTitleBarWithImgBtn(getString(R.string.xgmm), null);
		}
		
		edit_phone = (EditText)findViewById(R.id.login_name_edit);
		if(!TextUtils.isEmpty(phone))
			edit_phone.setText(phone);
		edit_code = (EditText)findViewById(R.id.register_captcha_edit);
		edit_setpas = (EditText)findViewById(R.id.register_pwd_edit);
		edit_setpas2 = (EditText)findViewById(R.id.register_confpwd_edit);
		btn_next = (Button)findViewById(R.id.register_next_btn);
		
		//发送验证码控制
		btn_getcode = (Button)findViewById(R.id.register_captcha_btn);
		// Built for btn_getcode with a 60000 ms span, a 1000 ms step and two drawables. It is
		// started only when networkCallBack sees a successful code request.
		timeCount = new TimeCount(60000L, 1000L, btn_getcode, getApplicationContext(),
				R.drawable.btn_login, R.drawable.btn_blackmenu_normal);
		
		
		
		id_checkbox = (CheckBox) findViewById(R.id.id_checkbox);
		// Mirrors the checkbox into isChoose, which starts false. The confirm button refuses to
		// submit until isChoose is true.
		id_checkbox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					isChoose =true;
				}else {
					isChoose =false;
				}
			
			}
		});
		
		//服务条款   注册协议
		tv_url = (TextView) findViewById(R.id.tv_url);
	}
	boolean isChoose;
	CheckBox id_checkbox;
	// 数据初始化
	private void initData() {
		btn_next.setOnClickListener(this);
		btn_getcode.setOnClickListener(this);
		tv_url.setOnClickListener(this);
		
	}
	
	/**
	 * 注册/忘记密码服务请求
	 */
	 private void donetWork_Register(String phoneNumber,String passString,String codeString) {
		try {
			JsonObject body = new JsonObject();
			body.addProperty("mobileNumber", phoneNumber);
			body.addProperty("password", passString);
			body.addProperty("verifyCode", codeString);

			JsonObject jsonObject = new JsonObject();
			jsonObject.add("body", body);
			jsonObject.add("header", MainActivity.headerString);
			// businessType is added after body was put into jsonObject. It still reaches the
			// request because jsonObject holds the same body instance and is serialised only by
			// toString(). Tag_REGISTERED sends 1 to the Register endpoint, and every other flow
			// sends 99 to PasswordReset.
			if(LoginActivity.Tag_REGISTERED.equals(from)){//注册
				body.addProperty("businessType", 1);
				requestPostAsyncRequest(2, getString(R.string.progress_get_validatecode), "https://api.health-app.example/v1/user/Register", jsonObject.toString());
			}else if(LoginActivity.Tag_MODFIND.equals(from)){//修改密码
				body.addProperty("businessType", 99);
				requestPostAsyncRequest(2, getString(R.string.progress_get_validatecode), "https://api.health-app.example/v1/user/PasswordReset", jsonObject.toString());
			}else{//忘记密码
				body.addProperty("businessType", 99);
				requestPostAsyncRequest(2, getString(R.string.progress_get_validatecode), "https://api.health-app.example/v1/user/PasswordReset", jsonObject.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取验证码服务请求
	 */
	private void donetWork_code(String phoneNumber) {
		try {	
			/**
			 * 构造协议数据
			 */
			JsonObject body = new JsonObject();
			body.addProperty(RegInfoBody.mobileNumber, phoneNumber);
			// Tag_FIND and Tag_MODFIND send businessType 99 and Tag_REGISTERED sends 1. An
			// unmatched flow sends no businessType at all, while userType is always 1.
			if (LoginActivity.Tag_FIND.equals(from)) {
				body.addProperty(RegInfoBody.businessType, 99);
			} else if(LoginActivity.Tag_REGISTERED.equals(from)){
				body.addProperty(RegInfoBody.businessType, 1);
			}else if (LoginActivity.Tag_MODFIND.equals(from)){
				body.addProperty(RegInfoBody.businessType, 99);
			}
			body.addProperty(RegInfoBody.userType, 1);

			JsonObject json = new JsonObject();
			json.add("body", body);
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, getString(R.string.progress_get_validatecode), "https://api.health-app.example/v1/common/VerifyCode/Get",  json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 登录操作 自动登录
	 */
	private void donetWork_autorunLogin() {
		/*
		 * 构造网络交互数据
		 */
		try {
			JsonObject body = new JsonObject();
			// Reuses phonenumber as stored by the last confirm tap, and reads the password from
			// the field again at this point. Editing the field while the register request runs
			// therefore changes what is sent.
			body.addProperty(RegInfoBody.mobileNumber, phonenumber);
			body.addProperty(RegInfoBody.password, edit_setpas.getEditableText().toString());

			JsonObject json = new JsonObject();
			json.add("body", body);
			// The header comes from LoginActivity.getAPPandDeviceInfo_Login, not from
			// MainActivity.headerString.
			json.add("header", LoginActivity.getAPPandDeviceInfo_Login(mContext));

			requestPostAsyncRequest(3, getString(R.string.progress_login), "https://api.health-app.example/v1/user/Login", json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 处理各种控件点击事件
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.register_captcha_btn://获取验证码
			phonenumber = edit_phone.getEditableText().toString();
			boolean phonenumberIsEmpty = StringUtil.isBlank(phonenumber);
			boolean phoneIsCorrect =VerificationUtils.isMobilePhoneNumber(phonenumber);
			// A blank or malformed number shows the same prompt and sends no request.
			if (phonenumberIsEmpty || !phoneIsCorrect) {
				ToastUtil.showToastLong(getString(R.string.qsrsjh));
			}else{
				donetWork_code(phonenumber);
			}
			break;
		case R.id.tv_url://注册条款
			// Opens RegActivity0 with only "i13" and "i14", so that screen skips its
			// "i7"-dependent extras and just shows the page.
			Intent intent =new Intent(ResetPwdActivity.this, RegActivity0.class);
			intent.putExtra("i13", "http://dev.health-app.example:9000/AppApI3/Assets/about/useraggre.html");
			intent.putExtra("i14", getResources().getString(R.string.zjhyhxy));
			startActivity(intent);
			break;
		case R.id.register_next_btn://确定
			phonenumber = edit_phone.getEditableText().toString();
			codeString = edit_code.getEditableText().toString();
			paString =edit_setpas.getEditableText().toString();
			String que_pas =edit_setpas2.getEditableText().toString();
			
			boolean pNumberEmpty = StringUtil.isBlank(phonenumber);
			boolean isPhoneNumber = VerificationUtils.isMobilePhoneNumber(phonenumber);
			boolean cCodeEmpty = StringUtil.isBlank(codeString);
			boolean paEmpty = StringUtil.isBlank(paString);
			
			
			int length_code = codeString.length();
			int length_paString = paString.length();
			// Checks run in order and only the first failure is reported: phone present and valid,
			// code present with at least 3 characters, password present with 6 to 20 characters
			// inclusive, confirmation equal, box ticked. For example, a 5-character password is
			// rejected and a 20-character password passes.
			if (pNumberEmpty){
				ToastUtil.showToastLong(getString(R.string.qsrsjh));
			}else if (!isPhoneNumber) {
				ToastUtil.showToastLong(getString(R.string.sjhcw));
			}else if (cCodeEmpty) {
				ToastUtil.showToastLong(getString(R.string.qsryzm));
			}else if (length_code < 3) {
				ToastUtil.showToastLong(getString(R.string.yzmcw));
			}else if (paEmpty) {
				ToastUtil.showToastLong(getString(R.string.qsrmm));
			}else if (length_paString <6 || length_paString > 20) {
				ToastUtil.showToastLong(getString(R.string.toast_pas));
			}else if (!paString.equals(que_pas)) {
				ToastUtil.showToastLong(getString(R.string.zcsrnewmm));
			}else if(!isChoose){
				ToastUtil.showToastLong(getString(R.string.qtyzjhxy));
			}else{
				donetWork_Register(phonenumber, paString, codeString);
			}
			break;
		default:
			break;
		}
	}


	
	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
			//发送验证码码任务操作
		case 1:
			if (1 == msg.what) {
				// The resend countdown starts only after the server accepts the code request. A
				// failure shows the server's error text instead.
				timeCount.start();
				ToastUtil.showToastShort(getString(R.string.toast_codesuc));
			} else {
				ToastUtil.showToastShort(msg.error);
			}
			break;
		  //确定任务操作
		case 2:
			// A successful submit is followed straight away by a login request.
			if (1 == msg.what) {
				//自动登录
				donetWork_autorunLogin();
			} else {
				ToastUtil.showToastShort(msg.error);
			}
			break;
		 //自动登录任务操作
		case 3:
			if (1 != msg.what) {
				ToastUtil.showToastLong(msg.error);
				return;
			}
			// The cached user is cleared before parsing. If the parsed user is null, the screen
			// stays open with no message.
			CacheUtil.setUser(null);
			try {
				User user = JsonUtils.getBean(msg.result, User.class);
                // 无数据情况修改
				if (user != null) {
					// After the user is stored under phonenumber, only Tag_REGISTERED, matched
					// ignoring case, goes to DataEditActivity, and every other flow goes to
					// MainActivity. finish() then removes this screen so the back key does not
					// return to the form.
					LoginActivity.keepUser(user, phonenumber);

					/**
					 * -----------------------判断是登录还是注册---------------------------
					 */
					//是注册 跳转到信息完善界面
					if (LoginActivity.Tag_REGISTERED.equalsIgnoreCase(from)) {
					Intent intent = new Intent(mContext,DataEditActivity.class);
					intent.putExtra("i6",TAG);
					startActivity(intent);
					} else{//登录
					startActivity(new Intent(ResetPwdActivity.this,MainActivity.class));
					}
					finish();
				}
			} catch (Exception e) {
				// Any exception while parsing or storing the user shows the error_data message.
				ToastUtil.showToastLong(getString(R.string.error_data));
			}
			break;

		default:
			break;
		}
	}
	
}
