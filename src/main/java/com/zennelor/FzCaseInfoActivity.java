/*
 * Loads and displays one case record. initUI reads the case type ("i1") and the case id ("i9")
 * from the launching intent and the hospital id from HomePage.hospitalId. onCreate then posts them
 * with request code 1. On a successful reply, networkCallBack parses the result into FzCaseInfo,
 * and initData writes its fields into the labelled text views.
 */
package com.zennelor;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.FzCaseInfo;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.DateUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.Date;

public class FzCaseInfoActivity extends BaseNetWorkActivity {

	/**
	 * All three ids are set in initUI and must be set before doNetWork runs, which onCreate
	 * guarantees by call order.
	 */
	private int hosId, caseId, caseType;
	private FzCaseInfo caseInfo;
	private TextView tv_hzxm, tv_xb, tv_hznl, tv_birthday, tv_hzgj, tv_hzmz,
			tv_bqmss;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fz_case_blxq);
		initUI();

		doNetWork();
	}

	private void initUI() {
		initTitleBarWithStringBtn(getString(R.string.blxq), null);
		// The launching intent must carry extras holding the int keys "i1" and "i9".
		caseType = getIntent().getExtras().getInt("i1");
		caseId = getIntent().getExtras().getInt("i9");
		hosId = HomePage.hospitalId;

		tv_hzxm = (TextView) findViewById(R.id.tv_hzxm);
		tv_xb = (TextView) findViewById(R.id.tv_xb);
		tv_hznl = (TextView) findViewById(R.id.tv_hznl);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		tv_hzgj = (TextView) findViewById(R.id.tv_hzgj);
		tv_hzmz = (TextView) findViewById(R.id.tv_hzmz);
		tv_bqmss = (TextView) findViewById(R.id.tv_bqmss);
	}

	private void doNetWork() {
		try {
			JsonObject params = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("CooHospitaleId", hosId);
			body.addProperty("Id", caseId);
			body.addProperty("CaseType", caseType);
			params.add("body", body);
			params.add("header", MainActivity.headerString);
			String url = "https://dev.backend.example:9000/AppApI3/api/CooHospital/GetCooCaseInfo";
			requestPostAsyncRequest(1, getString(R.string.progress_login), url,
					params.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires caseInfo to be non-null, which holds because it is only called right after a
	 * successful parse.
	 */
	private void initData() {
		long birthday = caseInfo.getBirthDay();
		tv_hzxm.setText(getResources().getString(R.string.jh_hzxm)
				+ caseInfo.getPatientName());
		tv_xb.setText(getResources().getString(R.string.jh_xb)
				+ caseInfo.getSex());
		tv_hznl.setText(getResources().getString(R.string.jh_hznl)
				+ caseInfo.getAge());
		tv_birthday.setText(getResources().getString(R.string.csrq)
				+ DateUtil.format_ymd(new Date(birthday * 1000)));
		tv_hzgj.setText(getResources().getString(R.string.hzgj)
				+ caseInfo.getNationality());
		tv_hzmz.setText(getResources().getString(R.string.hzmz)
				+ caseInfo.getNation());
		tv_bqmss.setText(caseInfo.getDes());
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {

		switch (msg.requestCode) {
		case 1:// 病例详情
			// On failure nothing is shown, and the views keep their layout defaults.
			if (msg.what == 1) {
				caseInfo = JsonUtils.getBean(msg.result,
						FzCaseInfo.class);
				initData();
			}
			break;

		default:
			break;
		}
	}

}
