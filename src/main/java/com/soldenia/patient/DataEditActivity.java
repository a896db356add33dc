/*
 * Lets the user edit profile details: name, phone, sex, birthday and city. onCreate must bind the
 * views before building the pickers, because the pickers attach click listeners to the birthday
 * and city text views. It then sends request 1 for the current details and request 3 for the
 * district list. The loaded details are copied into newMyData, a draft that request 2 sends when
 * the save button passes validation. A successful save updates the cached user's display name and
 * finishes the activity, returning RESULT_OK or opening MainActivity depending on the caller tag.
 */
package com.soldenia.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Welvivex.Bean.Districts;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.patient.dao.UserDao;
import com.soldenia.patient.domain.App;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.Device;
import com.soldenia.patient.domain.Header;
import com.soldenia.patient.domain.MyData;
import com.soldenia.patient.domain.User;
import com.soldenia.patient.domain.UserDetailInfoBody;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.DeviceUtil;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VerificationUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DataEditActivity extends BaseNetWorkActivity2 implements View.OnClickListener{

	OptionsPickerView cityPickerView;
	/**
	 * Caller tag from extra i6. It decides what happens after a successful save and on back press.
	 */
	private String from;
	MyData newMyData;
	private EditText login_xm_edit;
	private EditText login_sjh_edit;
	/**
	 * These four static fields are shared by every instance and overwritten on each
	 * getAPPandDeviceInfo_Login call.
	 */
	public static App app = null;
	public static Device device = null;
	public static Header header = null;
	public static JsonElement headerString = null;
	private RadioButton rb_1;
	private RadioButton rb_2;
	TextView tv_birthday;
	private Button login_btn_editcontent;
	private RadioGroup rg_1;
	ArrayList<Districts> cityList;
	TextView tv_city;
	/**
	 * Last details received from request 1; fillWithUserDetail reads the sex from here rather than
	 * from its argument.
	 */
	private MyData myData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_content);

		initUI();		
		initTimePicker();
		initiCityPicker();
		doNetWorkUserDetail();
		doNetWorkCity();
	}

	TimePickerView pvTime;
	private void initTimePicker(){
		// Year/month/day picker limited to the hundred years up to the current one. It opens on
		// today and does not wrap around at the ends.
		pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		pvTime.setRange(year - 100, year);
		pvTime.setTime(new Date());
		pvTime.setTitle("选择日期");
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		pvTime.setOnTimeSelectListener(new DataEditBirthdayListener(this));
		tv_birthday.setOnClickListener(new DataEditPickTimeListener(this));
	}
	private void initiCityPicker(){
		cityPickerView = new OptionsPickerView(this);
		cityPickerView.setTitle("选择城市");
		cityPickerView.setOnoptionsSelectListener(new DataEditCitySelectListener(this));
		tv_city.setOnClickListener(new CityPickerClickListener(this));
	}
	String strDist = "";
	private void initUI() {
		newMyData = new MyData();
		initTitleBarWithImgBtn(getString(R.string.edit_zl), null);
		from = this.getIntent().getExtras().getString("i6");
		findViewById(R.id.image_back).setOnClickListener(new FinishClickListener(this));
		login_xm_edit = (EditText) findViewById(R.id.login_xm_edit);
		login_sjh_edit = (EditText) findViewById(R.id.login_sjh_edit);
		tv_birthday = (TextView) findViewById(R.id.tv_user_detail_birthday);
		tv_city = (TextView) findViewById(R.id.tv_user_detail_city);
		login_btn_editcontent = (Button) findViewById(R.id.login_btn_editcontent);
		login_btn_editcontent.setOnClickListener(this);
		rg_1 = (RadioGroup) findViewById(R.id.rg_1);
		rb_1 = (RadioButton) findViewById(R.id.rb_1);
		rb_2 = (RadioButton) findViewById(R.id.rb_2);
		rg_1.setOnCheckedChangeListener(new SexCheckedListener(this));
	}

	private void fillWithUserDetail(MyData userDetailInfo){
		if(userDetailInfo != null){
			
			// Seeds the draft with the server values, so fields the user leaves untouched are
			// resent unchanged on update.
			newMyData.setTelephone(userDetailInfo.getTelephone());
			newMyData.setDisplayName(userDetailInfo.getDisplayName());
			newMyData.setBirthDay(userDetailInfo.getBirthDay());
			newMyData.setBlood(userDetailInfo.getBlood());
			newMyData.setDistCode(userDetailInfo.getDistCode());
			newMyData.setSex(userDetailInfo.getSex());
			
			// An empty telephone falls back to the mobile number for display. checkValidity later
			// copies whichever is shown into the draft's telephone.
			if(StringUtil.isEmpty(userDetailInfo.getTelephone())){
				login_sjh_edit.setText("" + userDetailInfo.getMobileNumber());
			}else{
				login_sjh_edit.setText("" + userDetailInfo.getTelephone());
			}
			login_xm_edit.setText(userDetailInfo.getDisplayName());
			tv_birthday.setText(StringUtil.isNotEmpty(userDetailInfo.getBirthDay())?userDetailInfo.getBirthDay():"");
			tv_city.setText(StringUtil.isNotEmpty(userDetailInfo.getDistName())?userDetailInfo.getDistName():"");
			// Sex 1 checks the first button; null or any other value checks the second. One radio
			// is therefore always checked after filling.
			Integer sex = myData.getSex();
			if(sex != null && sex == 1){
				rb_1.setChecked(true);
				rb_2.setChecked(false);
			}else{
				rb_2.setChecked(true);
				rb_1.setChecked(false);
			}
		}
	}
	
	/**
	 * Builds the request header from app info, device info with the IMEI and the cached user. Gson
	 * turns it into a JSON tree, and all four objects are also stored in the static fields.
	 */
	public static JsonElement getAPPandDeviceInfo_Login(Context context){
		app = new App(context);
		device = new Device(context, DeviceUtil.getImei());
		header = new Header(app,device, CacheUtil.getUser());
		final Gson gs = new Gson();
		headerString = gs.toJsonTree(header);
		return headerString;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn_editcontent:
			hideSoftKeyboard();
			doNetWorkUpdateDetail();
			break;
		}
	}
	
	private void doNetWorkUpdateDetail() {
		// Nothing is sent when validation fails; checkValidity has already shown the reason.
		if(checkValidity()){
			try{
				String uri = "https://api.clinic.example/v1/user/Update";
				JsonObject json = new JsonObject();
				JsonObject body = new JsonObject();
				// Name and telephone come from checkValidity. Birthday, district code and sex are
				// whatever the draft holds, first seeded by fillWithUserDetail.
				body.addProperty(UserDetailInfoBody.displayName, newMyData.getDisplayName());
				body.addProperty(UserDetailInfoBody.telephone, newMyData.getTelephone());
				body.addProperty(UserDetailInfoBody.birthDay, newMyData.getBirthDay());
				body.addProperty(UserDetailInfoBody.distCode, newMyData.getDistCode());
				body.addProperty(UserDetailInfoBody.sex, newMyData.getSex());
				json.add("body", body);
				json.add("header", getAPPandDeviceInfo_Login(mContext));
				requestPostAsyncRequest(2, this.getString(R.string.progress_login), uri, json.toString());
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	private void doNetWorkUserDetail() {
		try{
			String uri = "https://api.clinic.example/v1/user/Detail";
			JsonObject json = new JsonObject();
			// Sends only a freshly built header, with no body. The response is handled as request
			// 1.
			json.add("header", getAPPandDeviceInfo_Login(mContext));
			requestPostAsyncRequest(1, this.getString(R.string.progress_login), uri, json.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Whether the next district response should open the picker. networkCallBack resets it after
	 * every request 3 response, successful or not.
	 */
	boolean showCityPickerView = false;
	
	final void doNetWorkCity() {
		try{
			String uri = "https://api.clinic.example/v1/common/CascadeDistricts";
			JsonObject json = new JsonObject();
			JsonObject body = new JsonObject();
			// Uses an empty key and the shared MainActivity header rather than a newly built one.
			body.addProperty("key", "");
			json.add("body", body);
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(3, this.getString(R.string.progress_loading), uri, json.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		switch(message.requestCode){
		case 1:
			if(message.what == 1){
				myData = JsonUtils.getBean(message.result, MyData.class);
				fillWithUserDetail(myData);
			}else{
				ToastUtil.showToastLong(message.error);
			}
			break;
		case 2:
			if (message.what == 1) {
				// Only the display name is copied into the cached user before it is persisted
				// through UserDao.
				final User user = CacheUtil.getUser();
				user.setDisplayName(newMyData.getDisplayName());
				UserDao.getInstance().update(user);
				ToastUtil.showToastLong(R.string.xgcg);
				// The tag, compared case-insensitively, decides the exit. BaseNetWorkActivity gets
				// RESULT_OK, ResetPwdActivity.TAG goes on to MainActivity, and any other tag just
				// finishes.
				if (from.equalsIgnoreCase("BaseNetWorkActivity")) {
					setResult(RESULT_OK);
				} else if (from.equalsIgnoreCase(ResetPwdActivity.TAG)) {
					Intent intent = new Intent(this,MainActivity.class);
					startActivity(intent);
				}
				finish();
			}else{
				ToastUtil.showToastLong(message.error);
			}
			break;
		case 3:
			if(message.what == 1){
				cityList = JsonUtils.getBeanList(message.result, "dictDistrictList", Districts.class);
				// An empty or unparsed list leaves the picker's options as they were.
				if(cityList != null && cityList.size() > 0){
					fillPickerView(showCityPickerView);
				}
			}else{
				ToastUtil.showToastLong(message.error);
			}
			showCityPickerView = false;
			break;
		}
	}
	private boolean checkValidity() {
		String xm = login_xm_edit.getEditableText().toString().trim();
		String sjh = login_sjh_edit.getEditableText().toString();
		boolean isHandphoneNum = VerificationUtils.isMobilePhoneNumber(sjh);
		// -1 means no radio button in the group is checked.
		int checkedRadioButtonId = rg_1.getCheckedRadioButtonId();

		// Checks run in order and only the first failure is reported: empty trimmed name, then no
		// sex chosen, then a non-empty phone that fails the mobile check. An empty phone is
		// accepted, and the phone is not trimmed. Only on success are name and phone written to
		// the draft.
		if (StringUtil.isEmpty(xm)) {
			ToastUtil.showToastLong(R.string.xmbnwk);
		} else if (checkedRadioButtonId == -1) {
			ToastUtil.showToastShort(R.string.xbbnwk);
		} else if (StringUtil.isNotEmpty(sjh) && !isHandphoneNum) {
			ToastUtil.showToastLong(R.string.qsrzqdsjh);
		} else {
			newMyData.setDisplayName(xm);
			newMyData.setTelephone(sjh);
			return true;
		}
		return false;
	}
	@Override
	public void hideSoftKeyboard() {
		// Without a focused view there is no window token to pass, so the call is skipped.
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onBackPressed() {
		// The constant is on the left, so a null tag simply skips the redirect. The normal back
		// handling still runs afterwards.
		if (ResetPwdActivity.TAG.equals(from)) {
			Intent intent = new Intent(this,MainActivity.class);
			startActivity(intent);
		}
		super.onBackPressed();
	}
	
	private void fillPickerView(boolean show) {
		final ArrayList<String> strList = getStringArrayList();
		// Single-level picker: option i corresponds to cityList entry i, and the first entry is
		// preselected.
		cityPickerView.setPicker(strList);
		cityPickerView.setCyclic(false);
		cityPickerView.setSelectOptions(0);
		if(show){
			cityPickerView.show();
		}
	}
	public ArrayList<String> getStringArrayList(){
		ArrayList<String> strList = new ArrayList<String>();
		for(Districts district : cityList){
			// One label per district in list order, so picker indexes line up with cityList.
			strList.add(district.distName + "");
		}
		return strList;
	}
}
