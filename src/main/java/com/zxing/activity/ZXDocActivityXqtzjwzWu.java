/*
 * Shows a landing screen for the hospital named in the launching intent and routes the user to
 * appointment registration or to ZXDocActivityTwwz. onCreate must run init before initData,
 * because init reads hosname from the extras and binds the views that initData fills. The
 * registration entry is clickable only from 08:00 until 17:59 device time; outside that window it
 * gets a replacement top icon and no listener. The hospital id, cooSpId and scanType read from the
 * extras are forwarded unchanged to ZXDocActivityTwwz.
 */
package com.zxing.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ZXDocActivityXqtzjwzWu extends BaseNetWorkActivity implements View.OnClickListener {

	public static final String TAG = "ZXDocActivityXqtzjwzWu";

	private TextView tv_zxyygygh;/** 预约挂号 */
	private TextView tv_zxzxgyys;
	private TextView tv_zx_hosname;

	/**
	 * Hospital id read from extra i1 in init.
	 */
	private int hosid;

	private String hosname;/** 医院名称 */

	private int cooSpId;

	private String from;/** 入口 */

	private int scanType;

	private int Type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zxwu_dqyy);
		init();
		initData();
	}

	private void initData() {
		// Title and banner both embed hosname; if extra i9 is absent, string concatenation puts
		// the text "null" into the banner.
		initTitleBarWithImgBtn(hosname, null);
		tv_zx_hosname.setText(getResources().getString(R.string.zx_tips1101) + hosname
				+ getResources().getString(R.string.zx_tips1102));
	}

	private void init() {
		// getExtras() is dereferenced directly, so the screen must be started with extras; absent
		// int keys read as 0.
		cooSpId = getIntent().getExtras().getInt("i10");
		from = getIntent().getExtras().getString("i7");
		scanType = getIntent().getExtras().getInt("i13");
		hosid = getIntent().getExtras().getInt("i1");
		hosname = getIntent().getExtras().getString("i9");
		tv_zx_hosname = (TextView) findViewById(R.id.tv_zx_hosname);
		tv_zxyygygh = (TextView) findViewById(R.id.tv_zxyygygh);
		tv_zxzxgyys = (TextView) findViewById(R.id.tv_zxzxgyys);

		// HH formats the current hour as 00 to 23 in the device's default time zone, e.g. 14:30
		// gives "14", which parses to 14.
		SimpleDateFormat formatter = new SimpleDateFormat("HH");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		// The range is half-open, [8, 18): 17:59 gives 17 and enables the click, while 18:00 gives
		// 18 and does not.
		int  totalHour= Integer.valueOf(str).intValue();

		// 仅在8点至18点之间可点击预约挂号，其余时间换成不可用图标
		if (totalHour >= 8 && totalHour < 18) {
			tv_zxyygygh.setOnClickListener(this);
		} else {
			// setCompoundDrawables draws only drawables whose bounds are already set, so setBounds
			// must come first.
			Drawable img_off = getResources().getDrawable(R.drawable.hz_kshzen);
			img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumWidth());
			tv_zxyygygh.setCompoundDrawables(null, img_off, null, null);
		}
		tv_zxzxgyys.setOnClickListener(this);
	}

	/**
	 * Posts a body with requestCode as pageIndex plus the shared header from MainActivity; the
	 * request is always tagged 1, whatever pageIndex is sent.
	 */
	public void doNetWork(int requestCode) {
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject jsonobj = new JsonObject();
			jsonobj.addProperty("pageIndex", requestCode);
			jsonObject.add("body", jsonobj);
			jsonObject.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, "", "", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			if (msg.what == 1) {

			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_zxyygygh:

			// Registration gets CaActivityCapture as its i7 entry value, as the other hospital
			// screens in this package send.
			Intent intent = new Intent(mContext, YuYueGuaHaoActivity.class);
			intent.putExtra("i7", "CaActivityCapture");
			startActivity(intent);
			break;
		case R.id.tv_zxzxgyys:

			intent = new Intent(mContext, ZXDocActivityTwwz.class);
			// i7 names this screen as the entry point for the consult screen.
			intent.putExtra("i7", "ZXDocActivityXqtzjwzWu");
			// i1 carries hosid and i10 carries cooSpId.
			intent.putExtra("i1", hosid);
			intent.putExtra("i10", cooSpId);
			intent.putExtra("i13", scanType);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
