/*
 * A form that collects a contact's name, ID card number, birthday, sex and phone, checks them, and
 * posts them to a save endpoint. The title-bar button runs checkData, which copies each field's
 * text into the member fields. doNetWork then reads those member fields, so checkData must succeed
 * first. The JSON holds the values under "body" and MainActivity's shared header under "header".
 * The reply arrives in networkCallBack under request code 1 and closes the screen on success. The
 * ID card field has IdCardBirthdayWatcher attached, and the birthday text is wired to a date
 * picker in initTimePicker.
 */
package com.zennelor;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.UserContactInfoBody;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.IDCardCheckout;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VerificationUtils;

import java.util.Calendar;
import java.util.Date;

public class AddPatient extends BaseNetWorkActivity implements View.OnClickListener {

	private EditText et_name, et_phone;
	/**
	 * Built when the field is initialized, holding this activity; it is attached to the ID card
	 * field only at the end of initView.
	 */
	private TextWatcher textWatcher = new IdCardBirthdayWatcher(this);
	TextView tv_birthday;
	RadioButton rb_man, rb_woman;
	TimePickerView pvTime;
	EditText et_sfz;
	private Button bar_right_btn2;
	private RadioGroup rg_xb;
	private String name;
	private String sfz;
	private String birthday;
	private int sex;
	private String phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_patient);
		initView();
		initTimePicker();
	}

	private void initView() {
		initTitleBarWithImgBtn(getResources().getString(R.string.basezl), null);
		bar_right_btn2 = (Button) findViewById(R.id.bar_right_btn);
		bar_right_btn2.setVisibility(View.VISIBLE);
		bar_right_btn2
				.setText(getResources().getString(R.string.wc));
		bar_right_btn2.setOnClickListener(this);
		TextView tipsnew = (TextView) findViewById(R.id.tipsnew);
		tipsnew.setText(getResources().getString(R.string.tipsnew));
		tipsnew.setVisibility(View.VISIBLE);
		et_name = (EditText) findViewById(R.id.login_xm_edit);
		et_sfz = (EditText) findViewById(R.id.login_sfz_edit);
		tv_birthday = (TextView) findViewById(R.id.login_birthday_text);
		rg_xb = (RadioGroup) findViewById(R.id.rg_12);
		et_phone = (EditText) findViewById(R.id.login_sjh_edit);
		// Prefills the phone with the cached user's mobile number, turned into text by
		// concatenating it with an empty string.
		et_phone.setText(""+CacheUtil.getUser().getMobileNumber());
		rb_man = (RadioButton) findViewById(R.id.rb_12);
		rb_woman = (RadioButton) findViewById(R.id.rb_22);
		// Registered last in initView, after every field has been bound.
		et_sfz.addTextChangedListener(textWatcher);
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		// Only request code 1, the save posted by doNetWork, is handled. msg.what == 1 means
		// success; any other value shows msg.error as a long toast.
		switch (msg.requestCode) {
		case 1:
			if (msg.what == 1) {
				ToastUtil.showToastShort("添加成功");
				finish();
			}else{
				ToastUtil.showToastLong(msg.error);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Builds the body only from the member fields that checkData last filled. Calling it without a
	 * successful checkData would send values from an earlier check, or unset ones.
	 */
	private void doNetWork() {
		JsonObject body = new JsonObject();
		JsonObject hj = new JsonObject();
		body.addProperty(UserContactInfoBody.contactName, name);
		body.addProperty(UserContactInfoBody.sex, sex);
		body.addProperty(UserContactInfoBody.birthDay, birthday);
		body.addProperty(UserContactInfoBody.telephone, phone);
		body.addProperty(UserContactInfoBody.idCard, sfz);

		hj.add("body", body);
		hj.add("header", MainActivity.headerString);

		// Request code 1 must match the case handled in networkCallBack.
		requestPostAsyncRequest(1, "", "https://api.patient-service.example/v1/user/linkman/save", hj.toString());
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.bar_right_btn:
			// The save is posted only when every check passes.
			if (checkData()) {
				doNetWork();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Reads every field, then checks them in order: the name is present, the name is valid, the ID
	 * card is valid if one was entered, a sex is chosen, and the phone is valid if one was
	 * entered. The first failure shows a toast and returns false. sex is assigned only after all
	 * checks pass.
	 */
	protected boolean checkData() {
		name = et_name.getText().toString().trim();
		sfz = et_sfz.getText().toString().trim();
		birthday = tv_birthday.getText().toString().trim();
		 phone  = et_phone.getText().toString().trim();
		int i = rg_xb.getCheckedRadioButtonId();
		boolean ifPhone = VerificationUtils.isMobilePhoneNumber(phone);
		String validateSFZ = "";
		// If the validator throws, validateSFZ stays empty, and the check below then treats the ID
		// card as valid.
		try {
			validateSFZ = IDCardCheckout.IDCardValidate(sfz);// 验证身份证是否正确
		} catch (Exception e) {
			e.printStackTrace();
		}

		if(TextUtils.isEmpty(name)){
			ToastUtil.showToastShort("请输入姓名");
			return false;
		}

		if (!StringUtil.personNameValidation(name)) {
			ToastUtil.showToastLong(R.string.qsrzqdxm);
			return false;
		}
		// A non-empty result from IDCardValidate counts as an error. An empty ID field skips this
		// check, so the ID card is optional.
		if (StringUtil.isNotEmpty(sfz)) {// 有身份证
			if (StringUtil.isNotEmpty(validateSFZ)) {
				ToastUtil.showToastLong(R.string.sfzbnwk);
				return false;
			}

		}
		// getCheckedRadioButtonId returns -1 when no button in the group is checked.
		if (i == -1) {
			ToastUtil.showToastShort("请选择性别");
			return false;
		}

		// An empty phone passes; only a non-empty number that fails the mobile check is rejected.
		if(StringUtil.isNotEmpty(phone) && !ifPhone) {
			ToastUtil.showToastShort("请输入正确的手机号");
			return false;
		}

		// rb_12 maps to 1 and rb_22 to 0. Any other checked id leaves sex at its previous value,
		// which starts at 0.
		if (i == R.id.rb_12) {
			sex = 1;
		} else if (i == R.id.rb_22) {
			sex = 0;
		}
		return true;
	}


	private void initTimePicker() {
		pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
		// 控制时间范围
		Calendar calendar = Calendar.getInstance();
		// Allows the hundred years up to now: a current year Y gives a range from Y-100 to Y. The
		// picker opens on today, does not wrap around and can be cancelled.
		pvTime.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
		pvTime.setTime(new Date());
		pvTime.setTitle("选择日期");
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		// 时间选择后回调
		pvTime.setOnTimeSelectListener(new AddPatientBirthdayListener(this));
		// The time-select callback and the tap handler on the birthday text are separate listener
		// classes, each given this activity.
		tv_birthday.setOnClickListener(new AddPatientTimePickerListener(this));
	}
}
