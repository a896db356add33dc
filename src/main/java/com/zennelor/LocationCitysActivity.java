/*
 * Lets the user confirm the located city or pick one of two fixed cities, then starts MainActivity
 * and closes. The choice is stored in static flags on GlobalApplication, which this screen only
 * writes. The title and the first button show LBSUtils.Addr_City, with fallbacks when it is null
 * or empty.
 */
package com.zennelor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.module.LBSUtils;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;

/**
 * 地理定位城市选择
 * 
 */
public class LocationCitysActivity extends BaseNetWorkActivity implements
		View.OnClickListener {
	private Button localed_city;// 定位到的城市
	private Button open_city_bj;
	private Button open_city_zennelor;
	private Button btn_left;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_citys);
		initUI();
	}

	private void initUI() {
		initTitleBarWithStringBtn(
				"当前城市-" + (LBSUtils.Addr_City != null ? LBSUtils.Addr_City : ""), null);
		btn_left = (Button) findViewById(R.id.image_back);
		btn_left.setText(getResources().getString(R.string.fh));
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		localed_city = (Button) findViewById(R.id.localed_city);
		open_city_bj = (Button) findViewById(R.id.open_city_bj);
		open_city_zennelor = (Button) findViewById(R.id.open_city_zennelor);

		// Both null and empty count as a failed location and show the local_failure text.
		if (LBSUtils.Addr_City != null && !"".equals(LBSUtils.Addr_City)) {
			localed_city.setText(LBSUtils.Addr_City);
		} else {
			localed_city.setText(getResources().getString(
					R.string.local_failure));
		}
		localed_city.setOnClickListener(this);
		open_city_bj.setOnClickListener(this);
		open_city_zennelor.setOnClickListener(this);

	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			break;
		case R.id.localed_city:
			// The located city's name decides the flag. An empty name sets isLocaled to 0 and
			// leaves isLocalZennelor as it was. A null name matches neither string, so it sets
			// isLocalZennelor to 0 like any other city.
			if ("六安市".equals(LBSUtils.Addr_City)) {
				GlobalApplication.isLocalZennelor = 1;
			} else if ("".equals(LBSUtils.Addr_City)) {
				GlobalApplication.isLocaled = 0;
			} else {
				GlobalApplication.isLocalZennelor = 0;
			}
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		// These two buttons set the flag to a fixed value, 0 here and 1 below, whatever city was
		// located.
		case R.id.open_city_bj:
			GlobalApplication.isLocalZennelor = 0;
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		case R.id.open_city_zennelor:
			GlobalApplication.isLocalZennelor = 1;
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		}
	}
}
