/*
 * Follow-up hospital screen that offers three routes: appointment registration, FastWzActivity,
 * and HzPromptActivity for the hospital held in CaActivityCapture.hospitalId. It expects the ZxDoc
 * under i1 and the ZxHos under i9, the keys ZXHosActivity uses when it opens this screen. init
 * must run before initData, which reads the hospital name. Unlike the Wu screens, registration
 * here has no time-of-day limit. Each doNetWork variant posts to the same endpoint as request 1,
 * and a successful reply becomes a ZxDoc passed to ZXDocActivity before this screen finishes.
 */
package com.zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.ZxDoc;
import com.soldenia.patient.domain.ZxHos;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.zennelor.FastWzActivity;
import com.zennelor.HzPromptActivity;

public class ZXHosActivityZwzzys extends BaseNetWorkActivity implements View.OnClickListener {

	public static final String TAG = "ZXHosActivityZwzzys";

	private TextView tv_zx_zxgyys;
	private TextView tv_zx_yygygh;/** 预约挂号 */
	private TextView tv_zx_zxwzzj;/** 在线问诊专家 */
	private TextView tv_zxcont;

	private ZxHos listItemHos;/** 从ZXHosActivity接过来的 */
	private ZxDoc listItemDoc;/** 从ZXHosActivity接过来的 */

	private String from;/** 入口 */

	private int Type;

	private int scanType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zxhos2);
		init();
		initData();
		// Joins MessageActivity.waitClosedActivity, as ZXHosActivity does.
		MessageActivity.waitClosedActivity.add(this);
	}

	private void initData() {
		initTitleBarWithImgBtn(listItemHos.getHospitalName(), null);
		tv_zxcont.setText(getResources().getString(R.string.zx_tips1131) + listItemHos.getHospitalName()
				+ getResources().getString(R.string.zx_tips1132));
	}

	private void init() {
		scanType = getIntent().getExtras().getInt("i13");
		from = getIntent().getExtras().getString("i7");
		// Can be null when the sender had not yet loaded a doctor; nothing in this class
		// dereferences it, and a successful reply replaces it.
		listItemDoc = (ZxDoc) getIntent().getExtras().getSerializable("i1");
		listItemHos = (ZxHos) getIntent().getExtras().getSerializable("i9");
		tv_zxcont = (TextView) findViewById(R.id.tv_zxcont);
		tv_zx_yygygh = (TextView) findViewById(R.id.tv_zx_yygygh);
		tv_zx_zxwzzj = (TextView) findViewById(R.id.tv_zx_zxwzzj);
		tv_zx_zxgyys = (TextView) findViewById(R.id.tv_zx_zxgyys);

		tv_zx_yygygh.setOnClickListener(this);
		tv_zx_zxwzzj.setOnClickListener(this);
		tv_zx_zxgyys.setOnClickListener(this);
	}

	/**
	 * Sends the hospital's id as Id, where the other three variants send an empty string; all four
	 * use request code 1, so networkCallBack cannot tell their replies apart.
	 */
	public void doNetWork() {
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject jsonobj = new JsonObject();
			jsonobj.addProperty("Id", listItemHos.getId());
			jsonObject.add("body", jsonobj);
			jsonObject.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, "", "https://api.example:9000/AppApI3/api/User/GetSwipeSpecialist",
					jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void doNetWork1() {
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject jsonobj = new JsonObject();
			jsonobj.addProperty("Id", "");
			jsonObject.add("body", jsonobj);
			jsonObject.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, "", "https://api.example:9000/AppApI3/api/User/GetSwipeSpecialist",
					jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void doNetWork2() {
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject jsonobj = new JsonObject();
			jsonobj.addProperty("Id", "");
			jsonObject.add("body", jsonobj);
			jsonObject.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, "", "https://api.example:9000/AppApI3/api/User/GetSwipeSpecialist",
					jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void doNetWork3() {
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject jsonobj = new JsonObject();
			jsonobj.addProperty("Id", "");
			jsonObject.add("body", jsonobj);
			jsonObject.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, "", "https://api.example:9000/AppApI3/api/User/GetSwipeSpecialist",
					jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:// 获取主治医生信息
			if (msg.what == 1) {
				// ZXDocActivity gets the doctor under i1 here, whereas ZXHosActivity sends it
				// under i9.
				listItemDoc = JsonUtils.getBean(msg.result, ZxDoc.class);

				Intent intent = new Intent(mContext, ZXDocActivity.class);
				intent.putExtra("i7", "ZXHosActivityZwzzys");
				intent.putExtra("i1", listItemDoc);
				startActivity(intent);
				// finish follows startActivity, so back navigation from ZXDocActivity skips this
				// screen.
				finish();

			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_zx_yygygh:

			Intent intent = new Intent(mContext, YuYueGuaHaoActivity.class);
			intent.putExtra("i7", "CaActivityCapture");
			startActivity(intent);
			break;
		case R.id.tv_zx_zxgyys:

			intent = new Intent(this, FastWzActivity.class);
			intent.putExtra("i1", 1);
			startActivity(intent);
			break;
		case R.id.tv_zx_zxwzzj:/**在线问诊专家*/

			intent = new Intent(this, HzPromptActivity.class);
			intent.putExtra("k11", false);
			// The hospital id comes from the static CaActivityCapture.hospitalId, not from
			// listItemHos, so it holds whatever value the capture screen last stored.
			intent.putExtra("hosId", CaActivityCapture.hospitalId);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
