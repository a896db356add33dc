/*
 * Reads a HospitalCoordinateBean from the extra "i1". It writes the hospital name into the title
 * bar and a text view, and shows the latitude and longitude after the map_lat and map_lng label
 * strings.
 */
package com.zennelor;

import android.os.Bundle;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.HospitalCoordinateBean;
import com.soldenia.patient.ui.base.BaseActivity;

/**
 * 医院位置：显示医院指南传来的医院名称和经纬度（"i1"，HospitalCoordinateBean）。
 * No map SDK is part of the build, so the position is shown as text.
 */
public class MyMapActivity extends BaseActivity {

	private HospitalCoordinateBean hospitalCoordinate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_map);
		// The caller must put a HospitalCoordinateBean under "i1", because every following line
		// dereferences it without a check.
		hospitalCoordinate = (HospitalCoordinateBean) getIntent().getSerializableExtra("i1");
		initTitleBarWithImgBtn(hospitalCoordinate.getHospitalName(), null);
		((TextView) findViewById(R.id.tv_map_hosname)).setText(hospitalCoordinate.getHospitalName());
		((TextView) findViewById(R.id.tv_map_lat)).setText(getString(R.string.map_lat) + hospitalCoordinate.getLat());
		((TextView) findViewById(R.id.tv_map_lng)).setText(getString(R.string.map_lng) + hospitalCoordinate.getLng());
	}
}
