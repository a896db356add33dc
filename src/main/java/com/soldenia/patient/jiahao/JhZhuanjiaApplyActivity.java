/*
 * Shows the patient case handed over through the static JhZhuanjiadetail.transfreData, together
 * with the specialist header passed in the intent, and lets the user cancel or confirm a
 * face-to-face appointment. Confirming first sends request 3, a capacity check for the chosen
 * date. Only when the returned Id is "1" does doNetWork2 send request 2, a CaseModel that includes
 * a time period. That response yields the consultation and order ids that open PayActivity, and a
 * successful pay result is relayed to the caller. A broadcast receiver for action "j1" is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.soldenia.patient.jiahao;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseModel;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.JhLimitDateTime;
import com.soldenia.patient.domain.JhSpecialist;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JhZhuanjiaApplyActivity extends BaseNetWorkActivity2 implements
		View.OnClickListener {
	/**
	 * Passed to PayActivity as the "i7" extra.
	 */
	public static final String TAG = JhZhuanjiaApplyActivity.class
			.getSimpleName() + "JhZhuanjiaApplyActivity";
	/**
	 * Static, so every instance shares it; each call to init overwrites it from the "TAG" extra.
	 */
	public static String from;
	/**
	 * Id string from the capacity check; "1" lets the booking continue.
	 */
	private String ConsulationId1;
	private int ConsulationId2;
	private int OrderId;
	private TextView jh_apply_name, jh_apply_age, jh_apply_sex, jh_apply_dh,
			jh_apply_sfz, jh_apply_dz, jh_apply_zjfk, jh_apply_qxjh;
	// heads
	private TextView tv_name, tv_keshi, tv_zjdetail;
	private ImageView iv_tou, ivqd;

	private String date = null;
	private JhLimitDateTime selectedItem = null;
	/**
	 * This initial value is replaced in init by the static handoff object.
	 */
	private CaseModelD cmbean = new CaseModelD();

	private int fromId;
	private JhSpecialist zhuanjiahead;
	private int cooSpId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jh_zhuanjia_apply);
		init();
		IntentFilter intentFilter1 = new IntentFilter();
		intentFilter1.addAction("j1");
		// Registration still happens when init finishes early, because returning from init does
		// not leave onCreate, so the unregister in onDestroy always has a matching registration.
		registerReceiver(broadcastReceiver1, intentFilter1);
	}

	private void init() {
		initTitleBarWithImgBtn(getString(R.string.sqjh), null);
		jh_apply_name = (TextView) findViewById(R.id.jh_apply_name);
		jh_apply_age = (TextView) findViewById(R.id.jh_apply_age);
		jh_apply_sex = (TextView) findViewById(R.id.jh_apply_sex);
		jh_apply_dh = (TextView) findViewById(R.id.jh_apply_dh);
		jh_apply_sfz = (TextView) findViewById(R.id.jh_apply_sfz);
		jh_apply_dz = (TextView) findViewById(R.id.jh_apply_dz);
		jh_apply_qxjh = (TextView) findViewById(R.id.jh_apply_qxjh);
		jh_apply_qxjh.setOnClickListener(this);
		jh_apply_zjfk = (TextView) findViewById(R.id.jh_apply_zjfk);
		jh_apply_zjfk.setOnClickListener(this);
		iv_tou = (ImageView) findViewById(R.id.jh_apply_iv_tou2);
		ivqd = (ImageView) findViewById(R.id.jh_apply_ivqd);
		tv_name = (TextView) findViewById(R.id.jh_apply_tv_name);
		tv_keshi = (TextView) findViewById(R.id.jh_apply_tv_keshi);
		tv_zjdetail = (TextView) findViewById(R.id.jh_apply_tv_zjdetail);

		fromId = getIntent().getExtras().getInt("Id");
		from = getIntent().getExtras().getString("TAG");
		selectedItem = (JhLimitDateTime) getIntent().getExtras().getSerializable(
				"selectedItem");
		date =getIntent().getExtras().getString("date") ;
		cooSpId = getIntent().getExtras().getInt("cooSpId");
		zhuanjiahead = (JhSpecialist) getIntent().getExtras().getSerializable("zhuanjiahead");
		
		/**
		 * 传递过来的patientmodel
		 */
		cmbean = JhZhuanjiadetail.transfreData;
		// Without a case model the screen closes, and return skips filling the views.
		if (cmbean == null) {
			finish();
			return;
		}

		jh_apply_name.setText(cmbean.getPatientName());
		jh_apply_age.setText(cmbean.getAge() + "岁");
		// Only sex 1 shows 男; every other value, including 0, shows 女.
		if (cmbean.getSex() == 1) {
			jh_apply_sex.setText("男");
		} else {
			jh_apply_sex.setText("女");
		}
		jh_apply_dh.setText(cmbean.getPhone());
		jh_apply_sfz.setText(cmbean.getIDNumber());
		jh_apply_dz.setText(cmbean.getArea());
		
		// Specialist portrait and QR code are loaded from the URLs in the header object, each with
		// its own loader options.
		GlobalApplication.getImageLoader().displayImage(
				zhuanjiahead.getDetailsProfilePicture(), iv_tou,
				GlobalApplication.getLoaderOptionsheadmeal222());
		
		GlobalApplication.getImageLoader().displayImage(
				zhuanjiahead.getQRCodeUrl(), ivqd,
				GlobalApplication.getLoaderOptionsImage1());
		
		tv_name.setText(zhuanjiahead.getSpecialistName());
		tv_keshi.setText(zhuanjiahead.getDepartment());
		tv_zjdetail.setText(zhuanjiahead.getTitle());
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			break;
		case 2:
			if (msg.what == 1) {
				try {
					JSONObject jsonobj2 = new JSONObject(msg.result);
					// Both ids are read as ints; if parsing fails, the previous field values
					// (initially 0) are passed to pay.
					ConsulationId2 = jsonobj2.getInt("Id");
					OrderId = jsonobj2.getInt("OrderId");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The static handoff is cleared only after the order is created, so a failed
				// request can be retried with the same case data.
				JhZhuanjiadetail.transfreData=null;
				intentToPay(ConsulationId2, OrderId, TAG);
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 3:
			if (msg.what == 1) {
				try {
					JSONObject jsonobj = new JSONObject(msg.result);
					ConsulationId1 = jsonobj.getString("Id");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Any Id other than "1" is treated as a fully booked day.
				if (ConsulationId1.equals("1")) {
					doNetWork2();
				} else {
					ToastUtil.showToastShort("今日预约人数已满");
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jh_apply_qxjh:
			// Cancel reports REQUEST_JH_PAY_FAILED to the caller before closing.
			setResult(ConstantUtil.REQUEST_JH_PAY_FAILED);
			finish();
			break;
		case R.id.jh_apply_zjfk:
			doNetWork3();
			break;
		default:
			break;
		}
	}

	/**
	 * PayActivity receives the consultation id as "i11" and the order id as "i1".
	 */
	private void intentToPay(int consultationId, int orderId, String TAG) {
		Intent i = new Intent(this, PayActivity.class);
		i.putExtra("i7", TAG);
		i.putExtra("i11", consultationId);
		i.putExtra("i1", orderId);
		startActivityForResult(i, ConstantUtil.REQUEST_JH_PAY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case ConstantUtil.REQUEST_JH_PAY:
			if (resultCode == ConstantUtil.REQUEST_JH_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_JH_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private void doNetWork2() {

		try {
			JsonObject jsonobj = new JsonObject();
			Gson gson = new Gson();
			int TimePeriod = 0;
			// Periods are checked in the order afternoon 2, evening 3, morning 1, with -1 if none
			// is open; e.g. a date open in the morning and afternoon yields 2.
			if (selectedItem.getCanAfternoon() != 0) {
				TimePeriod = 2;
			} else {
				if (selectedItem.getCanEvening() != 0) {
					TimePeriod = 3;
				} else {
					if (selectedItem.getCanMorning() != 0) {
						TimePeriod = 1;
					} else {
						TimePeriod = -1;
					}
				}
			}

			// AppointDate is turned into a string by concatenation; Gson then serializes the whole
			// CaseModel as the body.
			CaseModel cmodbean = new CaseModel(cmbean, fromId, cooSpId,
					selectedItem.getAppointDate() + "", TimePeriod);
			JsonElement jsonEle = gson.toJsonTree(cmodbean);
			jsonobj.add("body", jsonEle);
			jsonobj.add("header", MainActivity.headerString);
			this.requestPostAsyncRequest(2, getString(R.string.progress_loading),
					"https://dev.example:9000/AppApI3/api/Consultation/AddFaceDiagnose",
					jsonobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void doNetWork3() {

		try {
			JsonObject jsonobj = new JsonObject();
			JsonObject jsonobj1 = new JsonObject();
			jsonobj1.addProperty("SpecialistId", fromId);
			// The capacity check sends the specialist id and the raw AppointDate; request code 3
			// routes the reply to case 3.
			jsonobj1.addProperty("Date", selectedItem.getAppointDate());
			jsonobj.add("body", jsonobj1);
			jsonobj.add("header", MainActivity.headerString);
			this.requestPostAsyncRequest(3, getString(R.string.progress_loading),
					"https://dev.example:9000/AppApI3/api/Consultation/CheckFaceDiagnoseCount2",
					jsonobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 预约页面的状态广播
	private BroadcastReceiver broadcastReceiver1 = new ZhuanjiaApplyReceiver(
			this);

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy pairs with the registration made in onCreate.
		unregisterReceiver(broadcastReceiver1);
		super.onDestroy();
	}
}
