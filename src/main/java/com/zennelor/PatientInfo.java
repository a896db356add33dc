/*
 * Shows one saved patient contact so it can be edited or deleted. The contact's id comes from the
 * "Id" extra. On create, the activity builds its views and the birthday picker, then posts request
 * 1 to fetch the contact and fill the form. The title-bar button runs checkData, which copies the
 * form into the name, sfz, birthday, phone and sex fields; doNetWorkChange then posts those fields
 * as request 3. The delete button posts request 2. networkCallBack tells the replies apart by
 * request code and closes the screen after a successful delete or save.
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
import com.soldenia.patient.domain.UserContactInfo;
import com.soldenia.patient.domain.UserContactInfoBody;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.IDCardCheckout;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VerificationUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 就诊人信息
 * 
 */
public class PatientInfo extends BaseNetWorkActivity implements
		View.OnClickListener {
	
	private RadioGroup rg_xb;
	private Button bar_right_btn2;
	private String name, sfz, birthday, phone;
	/**
	 * sex is only set by a passing checkData (1 for rb_12, 0 for rb_22); id is the contact id from
	 * the intent, 0 when the extra is absent.
	 */
	private int sex, id;
	private EditText et_name, et_phone;
	EditText et_sfz;
	private Button del_patient;
	private UserContactInfo bean;
	TextView tv_birthday;
	TimePickerView pvTime;
	RadioButton rb_man,rb_woman;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_patient);
		// A missing "Id" extra gives 0, which is still sent as-is in every request body.
		id = getIntent().getIntExtra("Id", 0);
		// initView must run before initTimePicker, because the picker attaches its click listener
		// to tv_birthday, which initView looks up.
		initView();
		initTimePicker();
		// The fetch is posted last, so its reply fills views that already exist.
		doNetWork();
	}
	
	/**
	 * 初始化view
	 */
	private void initView() {
		initTitleBarWithImgBtn(PatientInfo.this.getResources().getString(
				R.string.basezl), null);
		bar_right_btn2 = (Button) findViewById(R.id.bar_right_btn);
		bar_right_btn2.setVisibility(View.VISIBLE);
		bar_right_btn2.setText(getResources().getString(R.string.tjxg));
		bar_right_btn2.setOnClickListener(this);
		
		et_name = (EditText) findViewById(R.id.login_xm_edit);
		et_sfz = (EditText) findViewById(R.id.login_sfz_edit);
		tv_birthday = (TextView) findViewById(R.id.login_birthday_text);
		rg_xb = (RadioGroup) findViewById(R.id.rg_12);
		et_phone = (EditText) findViewById(R.id.login_sjh_edit);
		
		rb_man = (RadioButton) findViewById(R.id.rb_12);
		rb_woman = (RadioButton) findViewById(R.id.rb_22);
		del_patient = (Button) findViewById(R.id.del_patient);
		del_patient.setOnClickListener(this);
		del_patient.setVisibility(View.VISIBLE);
		// textWatcher is a field initializer, so it is already built when onCreate reaches this
		// line, even though it is declared further down.
		et_sfz.addTextChangedListener(textWatcher);
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		// Request codes match the senders: 1 is doNetWork (get), 2 is doNetWorkDel, 3 is
		// doNetWorkChange; msg.what == 1 marks success.
		switch (msg.requestCode) {
		case 1:
			if (msg.what == 1) {
				// The parsed contact is kept in bean as well as copied into the form.
				bean = JsonUtils.getBean(msg.result, "userContactInfo", UserContactInfo.class);
				fillWithContact(bean);
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 2:
			if (msg.what == 1) {
				ToastUtil.showToastShort("删除成功");
				finish();
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 3:
			if (msg.what == 1) {
				ToastUtil.showToastShort("修改成功");
				finish();
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		}
	}

	private void fillWithContact(UserContactInfo c) {
		if (c!=null) {
			// String concatenation turns a null name into the text "null", whereas ID card and
			// phone fall back to an empty string.
			et_name.setText(""+c.getContactName());
			et_sfz.setText(c.getIdCard()==null?"":""+c.getIdCard());
			// A blank birthday leaves the text view's existing text in place rather than clearing
			// it.
			if(StringUtil.isNotBlank(c.getBirthDay())){
				tv_birthday.setText(""+c.getBirthDay());
			}
			et_phone.setText(c.getTelphone()==null?"":""+c.getTelphone());
			// Sex 0 checks the woman button and 1 checks the man button; any other value leaves
			// the radio group as it was.
			switch (c.getSex()) {
			case 0:
				rb_woman.setChecked(true);
				break;
			case 1:
				rb_man.setChecked(true);
				break;
			}
		}
	}
	
	
	
	
	/**
	 * Sends only the id; on success the callback toasts and finishes this activity.
	 */
	private void doNetWorkDel() {
		JsonObject jsonObject=new JsonObject();
		JsonObject body= new JsonObject();
		body.addProperty("id", id);
		jsonObject.add("body", body);
		jsonObject.add("header", MainActivity.headerString);
		String json=jsonObject.toString();
		requestPostAsyncRequest(2, "正在提交", "https://api.clinic-app.example/v1/user/linkman/delete", json);
	}

	/**
	 * Reads the fields that checkData just filled, so it must only be called after checkData has
	 * returned true.
	 */
	private void doNetWorkChange() {
		JsonObject jsonObject=new JsonObject();
		JsonObject body= new JsonObject();
		body.addProperty(UserContactInfoBody.id, id);
		body.addProperty(UserContactInfoBody.contactName, name);
		body.addProperty(UserContactInfoBody.sex, sex);
		body.addProperty(UserContactInfoBody.birthDay, birthday);
		body.addProperty(UserContactInfoBody.telephone, phone);
		body.addProperty(UserContactInfoBody.idCard, sfz);
		jsonObject.add("body", body);
		jsonObject.add("header", MainActivity.headerString);
		String json=jsonObject.toString();
		requestPostAsyncRequest(3, "正在提交", "https://api.clinic-app.example/v1/user/linkman/save", json);
	}
	

	/**
	 * 获取就诊人信息
	 */
	private void doNetWork() {
		JsonObject jsonObject=new JsonObject();
		JsonObject body= new JsonObject();
		body.addProperty("id", id);
		jsonObject.add("body", body);
		jsonObject.add("header", MainActivity.headerString);
		String json=jsonObject.toString();
		requestPostAsyncRequest(1, getString(R.string.progress_qsh), "https://api.clinic-app.example/v1/user/linkman/get", json);
	}

	/**
	 * 确定提交单击事件
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.bar_right_btn:
			if (checkData()) {
				doNetWorkChange();
			}
			break;
		case R.id.del_patient:
			doNetWorkDel();
			break;
		}
	}

	
	/**
	 * Validates in a fixed order and toasts only the first failure. A name that is empty, or that
	 * fails personNameValidation, fails the check. ID card and phone are optional: they fail only
	 * when non-empty and invalid. If IDCardValidate throws, sfzResult stays "", so the ID check
	 * passes.
	 */
	protected boolean checkData() {
		name = et_name.getText().toString().trim();
		sfz = et_sfz.getText().toString().trim();
		birthday = tv_birthday.getText().toString().trim();
		phone = et_phone.getText().toString().trim();
		int checkedRadioButtonId = rg_xb.getCheckedRadioButtonId();
		boolean isPhoneNumber= VerificationUtils.isMobilePhoneNumber(phone);
		
		String sfzResult = "";
		try {
			sfzResult = IDCardCheckout.IDCardValidate(sfz);// 查看身份证是否符合格式
		} catch (Exception e) {
			e.printStackTrace();
		}
		boolean result;
		if (TextUtils.isEmpty(name)) {
			ToastUtil.showToastShort("请输入姓名");
			result = false;
		} else if(!StringUtil.personNameValidation(name)){
			ToastUtil.showToastLong(R.string.qsrzqdxm);
			result = false;
		}else if (StringUtil.isNotEmpty(sfz) && StringUtil.isNotEmpty(sfzResult)) {
			ToastUtil.showToastLong(R.string.sfzbnwk);
			result = false;
		} else if (-1 == checkedRadioButtonId) {
			ToastUtil.showToastShort("请选择性别");
			result = false;
		} else if (StringUtil.isNotEmpty(phone) && !isPhoneNumber) {
			ToastUtil.showToastShort("请输入正确的手机号");
			result = false;
		} else {
			if (checkedRadioButtonId == R.id.rb_12) {
				sex = 1;
			} else if (checkedRadioButtonId == R.id.rb_22) {
				sex = 0;
			}
			result = true;
		}
		return result;
	}
	
	
	private TextWatcher textWatcher = new PatientIdCardBirthdayWatcher(this);
	
	/**
	 * Reads characters 6–10 as the year, 10–12 as the month and 12–14 as the day. For example, an
	 * ID with "19900307" at offset 6 gives "1990-03-07". Strings shorter than 14 characters give
	 * "".
	 */
	private String getBirthDayByIdCard(String idCard){
		String bd="";
		if (idCard.length()>=14) {
			try {
				bd=String.format("%s-%s-%s", idCard.substring(6, 10),idCard.substring(10,12),idCard.substring(12,14));
			} catch (Exception e) {
			}
		}
		return bd;
	}
	
	private void initTimePicker() {
		pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
		final Calendar c = Calendar.getInstance();
		// Limits the year wheel to the hundred years ending at the current year: if the current
		// year is Y, the range is Y-100 to Y.
		pvTime.setRange(c.get(Calendar.YEAR) - 100, c.get(Calendar.YEAR));
		// The picker starts on today's date.
		pvTime.setTime(new Date());
		pvTime.setTitle("选择日期");
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		pvTime.setOnTimeSelectListener(new BirthdayTimeSelectListener(this));
		tv_birthday.setOnClickListener(new ShowTimePickerListener(this));
	}

}
