/*
 * Shows one diagnosis report as an image. The report id arrives as extra "i1" and is posted to
 * GetDiagnoseReportImage with request code 1. The reply's "Str" field is taken as the image URL
 * and loaded into img_report. Tapping the image opens ImagePagerActivity with that single URL for
 * an enlarged view.
 */
package com.zennelor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.soldenia.patient.ImagePagerActivity;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ImageLoader;
import com.soldenia.patient.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报告详情，按 reportId 请求报告图片
 */
public class ReportDetailActivity extends BaseNetWorkActivity implements
		View.OnClickListener{
	private WebView webview_report_detail;
	private String url,reportImg;
	private ImageView img_report;
	private int reportId;
	private Button btn_left;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_detail);
		initUI();
	}
	private void initUI() {
		initTitleBarWithStringBtn(getString(R.string.report_detail), null);
		img_report = (ImageView) findViewById(R.id.img_report);
		reportId = getIntent().getExtras().getInt("i1");
		img_report.setOnClickListener(this);
		// The request is sent from initUI after the click listener is set, so it starts once each
		// time onCreate runs.
		doNetReportDetail();
	}
	private void doNetReportDetail() {
		try {
			JsonObject obj2 = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("Id", reportId);
			obj2.add("body", body);
			obj2.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1,getString(R.string.progress_login),"https://dev.example:9000/AppApI3/api/CooHospital/GetDiagnoseReportImage",
					obj2.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
			case 1:
				if (msg.what == 1) {
					try {
						JSONObject obj = new JSONObject(msg.result);
						// getString throws JSONException when "Str" is missing; that lands in the
						// catch and shows the same "no details" toast as an empty value.
						reportImg = obj.getString("Str");
						if(reportImg==null||"".equals(reportImg)){
							ToastUtil.showToastShort("暂无详情");
						}else {
							ImageLoader.getInstance().loadImage(reportImg,img_report,true);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtil.showToastShort("暂无详情");
					}
				} else {
					ToastUtil.showToastLong(msg.error);
				}
				break;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_report:// 放大图片
				Intent toBigImg = new Intent(this, ImagePagerActivity.class);
				ArrayList<String> urls = new ArrayList<String>();
				// The pager gets a one-element list, so it has a single page, and "i9" names that
				// same URL.
				urls.add(reportImg);
				toBigImg.putExtra("i1", urls);
				toBigImg.putExtra("i9", reportImg);
				startActivity(toBigImg);
				break;
		}

	}
}
