/*
 * Landing screen for a hospital received as a ZxHos under i1, offering appointment registration
 * and a consult entry that opens ZXDocActivityTwwz. init must run before initData, because init
 * reads listItemHos and initData dereferences it for the title and banner. The registration entry
 * responds to clicks only from 08:00 until 17:59 device time and otherwise shows a replacement top
 * icon. The consult click forwards scanType, cooSpId and the hospital's id.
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
import com.soldenia.patient.domain.ZxHos;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ZXHosActivityWu extends BaseNetWorkActivity implements View.OnClickListener {

	public static final String TAG = "ZXHosActivityWu";

	private TextView tv_zxyygygh;/** 预约挂号 */
	private TextView tv_zxzxgyys;
	private TextView tv_zx_hosname;

	private ZxHos listItemHos;

	private int cooSpId;

	private String from;/** 入口 */

	private int Type;

	private int scanType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zxwu_dqyy);
		init();
		initData();

	}

	private void initData() {
		// If the i1 extra is absent, listItemHos is null and this call throws a
		// NullPointerException.
		initTitleBarWithImgBtn(listItemHos.getHospitalName(), null);
		tv_zx_hosname.setText(getResources().getString(R.string.zx_tips1101) + listItemHos.getHospitalName()
				+ getResources().getString(R.string.zx_tips1102));
	}

	private void init() {
		// getExtras() must be non-null; absent int keys such as i13 and i10 read as 0.
		scanType = getIntent().getExtras().getInt("i13");
		cooSpId = getIntent().getExtras().getInt("i10");
		from = getIntent().getExtras().getString("i7");
		listItemHos = (ZxHos) getIntent().getExtras().getSerializable("i1");
		tv_zx_hosname = (TextView) findViewById(R.id.tv_zx_hosname);
		tv_zxyygygh = (TextView) findViewById(R.id.tv_zxyygygh);
		tv_zxzxgyys = (TextView) findViewById(R.id.tv_zxzxgyys);

		// HH yields 00 to 23 in the default time zone; e.g. 7:45 gives 7 and fails the check
		// below, while 8:00 gives 8 and passes.
		SimpleDateFormat formatter = new SimpleDateFormat("HH");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		int totalHour = Integer.valueOf(str).intValue();

		// 仅在8点至18点之间可点击预约挂号，其余时间换成不可用图标
		if (totalHour >= 8 && totalHour < 18) {
			tv_zxyygygh.setOnClickListener(this);
		} else {
			// setCompoundDrawables draws nothing unless bounds are already set, hence the
			// setBounds call first.
			Drawable img_off = getResources().getDrawable(R.drawable.hz_kshzen);
			img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumWidth());
			tv_zxyygygh.setCompoundDrawables(null, img_off, null, null);
		}
		tv_zxzxgyys.setOnClickListener(this);
	}

	/**
	 * Sends requestCode as pageIndex with the MainActivity header; the request is always tagged 1,
	 * whatever pageIndex is.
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

			// The entry value CaActivityCapture matches what the other hospital screens send to
			// registration.
			Intent intent = new Intent(mContext, YuYueGuaHaoActivity.class);
			intent.putExtra("i7", "CaActivityCapture");
			startActivity(intent);
			break;
		case R.id.tv_zxzxgyys:

			intent = new Intent(mContext, ZXDocActivityTwwz.class);
			intent.putExtra("i13", scanType);
			// i10 carries cooSpId and i1 the hospital id.
			intent.putExtra("i10", cooSpId);
			intent.putExtra("i1", listItemHos.getId());
			// i7 names this screen as the entry point for the consult screen.
			intent.putExtra("i7", "ZXHosActivityWu");
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
