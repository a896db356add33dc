/*
 * Lets the signed-in user change their password. A button click reads the old password and the new
 * password twice, checks them, and posts them with the cached user's mobile number. The request is
 * only sent when the "i7" extra equals LoginActivity.Tag_MODFIND. networkCallBack handles the
 * reply. On success it signs the user out, wipes local data and opens the login screen. Otherwise
 * it shows the server's error text.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.soldenia.patient.dao.ConstactsDao;
import com.soldenia.patient.dao.ConsultationsDaoNew;
import com.soldenia.patient.dao.HistryDao;
import com.soldenia.patient.dao.MessageDetailDaoNew;
import com.soldenia.patient.dao.PatientDao;
import com.soldenia.patient.dao.UserDao;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.ui.getui.PushDemoReceiver;
import com.soldenia.patient.utils.BadgeUtil;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.JsonData;
import com.soldenia.patient.utils.ShareUtil;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VerificationUtils;

/**
 * 重置密码2
 */
public class ResetPwdActivity2 extends BaseNetWorkActivity implements View.OnClickListener {

	/**
	 * onClick reads this field as the old password.
	 */
	private EditText edit_phone; // 旧密码

	private EditText edit_setpas;

	private EditText edit_setpas2;

	private Button btn_next; // 下一步

	private String phonenumber;

	/**
	 * Holds the "i7" extra from the launching intent. It sets the title and also decides whether
	 * donetWork_Register sends anything.
	 */
	private String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_register2);
		initUI();
		initData();
	}

	private void initUI() {
		// getExtras() is dereferenced directly, so the launching intent must carry at least one
		// extra.
		from = getIntent().getExtras().getString("i7");
		if (LoginActivity.Tag_MODFIND.equals(from)) {
			initTitleBarWithImgBtn(getString(R.string.xgmm), null);
		}
		edit_phone = (EditText) findViewById(R.id.login_name_edit2);
		edit_setpas = (EditText) findViewById(R.id.register_pwd_edit2);
		edit_setpas2 = (EditText) findViewById(R.id.register_confpwd_edit2);
		btn_next = (Button) findViewById(R.id.register_next_btn2);
	}

	private void initData() {
		btn_next.setOnClickListener(this);
	}

	/**
	 * 请求，修改密码
	 * 
	 */
	private void donetWork_Register(String phone, String oldPas, String newPas) {
		try {
			JsonObject root = new JsonObject();
			JsonObject userHtr = new JsonObject();
			userHtr.addProperty("MobileNumber", phone);
			userHtr.addProperty("OldPassword", oldPas);
			userHtr.addProperty("NewPassword", newPas);
			root.add("body", userHtr);
			// The body holds the three password fields, and the header reuses the shared
			// MainActivity.headerString object.
			root.add("header", MainActivity.headerString);

			if (LoginActivity.Tag_MODFIND.equals(from)) {
				// Request code 2 ties this call to the case 2 branch of networkCallBack.
				requestPostAsyncRequest(2, getString(R.string.progress_get_validatecode),
						"https://api.example:9000/AppApI3/api/Patient/ChangePassword", root.toString());
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * 请求回调
	 */
	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {

		switch (msg.requestCode) {
		case 2:
			// msg.what == 1 marks success. Any other value shows msg.error as a toast instead.
			if (msg.what == 1) {

				// 重置密码成功。
				ToastUtil.showToastLong(getString(R.string.toast_resetpassuc));

				// A successful change signs the user out: the push service stops, the client id is
				// cleared, and the badge, DAO tables, cached user and shared preferences are
				// wiped.
				PushManager.getInstance().stopService(mContext);
				PushDemoReceiver.upDateClientId("", mContext);
				// 清空所有缓存数据
				JsonData.getApplication().setMemCache("paths", "");
				GlobalApplication.i = 0;
				BadgeUtil.resetBadgeCount(mContext);
				HistryDao.getInstance().deleteAll();
				UserDao.getInstance().delete();
				ConstactsDao.getInstance().deleteAll();
				PatientDao.getInstance().deleteAll();
				
				ConsultationsDaoNew.getInstance().deleteAll();
				MessageDetailDaoNew.getInstance().deleteAll();

				CacheUtil.setUser(null);
				ShareUtil.clearAll();

				// More database cleanup runs on a separate thread, and the login screen opens
				// without waiting for it to finish.
				new Thread(new ResetPwdActivity2ClearDbRunnable(ResetPwdActivity2.this)).start();

				Intent intent2 = new Intent(mContext, LoginActivity.class);
				intent2.putExtra("i6", "MyActivity");
				startActivity(intent2);

			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_next_btn2:
			// The phone number comes from the cached user rather than from the form, so
			// CacheUtil.getUser() must be non-null when the button is pressed.
			phonenumber = CacheUtil.getUser().getMobileNumber().toString();
			String oldPass = edit_phone.getEditableText().toString();

			String pass = edit_setpas.getEditableText().toString();

			String conpass = edit_setpas2.getEditableText().toString();

			boolean phoneBlank = StringUtil.isBlank(phonenumber);
			boolean validPhone = VerificationUtils.isMobilePhoneNumber(phonenumber);
			boolean passBlank = StringUtil.isBlank(pass);
			StringUtil.isBlank(conpass);
			boolean oldPassBlank = StringUtil.isBlank(oldPass);
			int passLength = pass.length();
			int conpassLength = conpass.length();
			// The checks run in order and stop at the first failure with its toast. For example, a
			// new password "abc12" is 5 characters, so it fails the 6 to 20 length check before
			// the match is tested.
			if (phoneBlank) {
				ToastUtil.showToastLong(getString(R.string.qsrsjh));
				return;
			}
			if (!validPhone) {
				ToastUtil.showToastLong(getString(R.string.sjhcw));
				return;
			}
			if (passBlank) {
				ToastUtil.showToastLong(getString(R.string.qsrmm));
				return;
			}
			if (passLength < 6 || passLength > 20) {
				ToastUtil.showToastLong(getString(R.string.toast_pas));
				return;
			}
			if (conpassLength > 20) {
				ToastUtil.showToastLong(getString(R.string.toast_pas));
				return;
			}
			// The confirmation must equal the new password exactly, so it ends up held to the same
			// length range.
			if (!pass.equals(conpass)) {
				ToastUtil.showToastLong("两次输入的密码不一致");
				return;
			}
			// Both old-password checks show the same message, and reaching donetWork_Register
			// requires every earlier check to pass.
			if (StringUtil.isEmpty(oldPass)) {
				ToastUtil.showToastLong("旧密码不能为空");
				return;
			}
			if (oldPassBlank) {
				ToastUtil.showToastLong("旧密码不能为空");
				return;
			}
			donetWork_Register(phonenumber, oldPass, pass);
			break;
		default:
			break;
		}
	}

}
