/*
 * Order detail screen that fetches one record from GetComeVisitDetail using the id passed in extra
 * "i1". It then fills text views and decides whether a pay button is shown. doNetWork runs from
 * onCreate and again from every onResume, so a first launch sends the request twice, and each
 * successful reply overwrites the fields and reruns initData, which refreshes the screen after
 * returning from another activity. The pay button passes that id and the returned OrderId to
 * PayActivity, which is started for a result; the title-bar button closes the screen.
 */
package com.zxing.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.DateUtil;

import java.util.Date;

import org.json.JSONObject;

/**
 * SMZL 上门诊疗订单详情
 */
@SuppressLint("CutPasteId")
public class SmzlDingDandetail extends BaseNetWorkActivity implements
		View.OnClickListener {


	private Button bar_right_btn;
	/**
	 * This value is built from SmzlTjActivity's simple name plus "_SMZL" and is sent to
	 * PayActivity as extra "i7".
	 */
	public static final String TAG_SMZL = SmzlTjActivity.class.getSimpleName()
			.toString() + "_SMZL";
	private TextView tv_content;
	private TextView tv_yyks;
	private TextView tv_tjsj;
	private TextView tv_zxcontent;
	// 支付按钮
	private Button pay;
	private int mode;
	private int caseId;
	private TextView tv_pay;
	// 金额
	private double money;
	/**
	 * The record id from extra "i1". It is sent as the request's Id and later passed on as "i11".
	 */
	private int fromId;
	private String specialistName;
	private long createTime;
	private int status;
	// 科室名称
	private String departmentName;
	private int orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smzl_dingdan);
		initUI();
		doNetWork();
	}

	private void initData() {
		// Any status code not listed below keeps this default text, which ends with a period. For
		// example, a status of 4 shows 患者取消, while a status of 9 shows the default.
		String status1="等待确认.";
		if (status == 1) {
				status1 = "已确认";
			}else if (status == 3){
				status1 = "已取消";
			}else if(status==2){
				status1 = "已完成";
			}else if (status==6){
				status1 = "其他取消";
			}else if (status==5){
				status1 = "超时取消";
			}else if (status==4){
				status1 = "患者取消";
			}else if(status==0){
				status1 = "等待确认";
			}else if (status==7){
				status1 = "等待患者付款";
			}else if (status==8){
				status1 = "等待患者付款";
			}
		tv_content.setText("上门诊疗订单生成-(" + status1 + ")");
		// The pay button appears only when Mode is 0 and the status is 7 or 8. For example, Mode 1
		// with status 7 hides it.
		if (mode == 0 && (status == 8 || status==7)  ) {
			pay.setVisibility(View.VISIBLE);
		} else {
			pay.setVisibility(View.GONE);
		}
		tv_pay.setText("付款金额:"+money);
		// CreateTime is treated as seconds and multiplied into milliseconds for Date. For example,
		// 1500 becomes 1,500,000 ms. Because the value is a long, the product does not overflow
		// for realistic values.
		long l = createTime * 1000;
		String tjsj = DateUtil.format_chat(new Date(l));
		tv_yyks.setText("医院科室:" + departmentName);
		tv_tjsj.setText("订单提交时间:" + tjsj);
		// The tip is assembled from three string resources with orange-highlighted markup between
		// them.
		tv_zxcontent.setText(Html
				.fromHtml("<font color='#FA8945'>*</font>"
						+ getResources().getString(R.string.zx_tips1)
						+ "<font color='#FA8945'>123456</font>"
						+ getResources().getString(R.string.zx_tips2)
						+ "<font color='#FA8945'>666666</font>"
						+ getResources().getString(R.string.zx_tips3)));

	}

	private void initUI() {

		
		// The right-hand title-bar button, labelled 关闭, is the bar_right_btn bound below.
		initTitleBarWithStringBtn(getString(R.string.ddxq), "关闭");
		// Assumes the intent carries extras; the id must be present before doNetWork runs in
		// onCreate.
		fromId = getIntent().getExtras().getInt("i1");
		tv_pay = (TextView) findViewById(R.id.tv_pay);
		pay = (Button) findViewById(R.id.pay);
		pay.setOnClickListener(this);
		bar_right_btn = (Button) findViewById(R.id.bar_right_btn);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_yyks = (TextView) findViewById(R.id.tv_yyks);
		tv_tjsj = (TextView) findViewById(R.id.tv_tjsj);
		tv_zxcontent = (TextView) findViewById(R.id.tv_zxcontent);
		bar_right_btn.setOnClickListener(this);

	}

	private void doNetWork() {
		try {
			// 发起联网请求
			JsonObject json = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("Id", fromId);
			json.add("body", body);
			json.add("header", MainActivity.headerString);
			// The reply returns in networkCallBack under request code 1, with the loading message
			// shown meanwhile.
			requestPostAsyncRequest(1, getString(R.string.progress_loading),
					"https://backend.example:9000/AppApI3/api/Order/GetComeVisitDetail", json.toString());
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
					// A missing key or a wrong type throws and is caught. Any fields read before
					// the failure keep their new values, but initData is skipped, so the screen is
					// not updated.
					JSONObject jo = new JSONObject(msg.result);
					departmentName = jo.getString("DepartmentName");
					status = jo.getInt("Status");
					createTime = jo.getLong("CreateTime");
					orderId = jo.getInt("OrderId");
					money= jo.getDouble("Amount");
					mode=jo.getInt("Mode");
					initData();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also follows onCreate, so this re-fetch refreshes the status, for example after
		// returning from PayActivity.
		doNetWork();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay:
			// The record id goes to intentToPay as zhenliaoId, and the OrderId parsed from the
			// reply goes as orderId. The pay button is only visible after a reply, so orderId is
			// normally filled by then.
			intentToPay(fromId, orderId, TAG_SMZL, ConstantUtil.REQUEST_SMZL_PAY);
			break;
		case R.id.bar_right_btn:
			finish();
			break;
		}

	}

	private void intentToPay(int zhenliaoId, int orderId, String from,
			int requestCode) {
		Intent intent = new Intent(SmzlDingDandetail.this,
				PayActivity.class);
		intent.putExtra("i7", from);
	
		// The order id travels as "i1" and the record id as "i11".
		intent.putExtra("i1", orderId);
		intent.putExtra("i11", zhenliaoId);
		startActivityForResult(intent, requestCode);
	}
	@Override
	protected void onDestroy() {
		// 每次销毁时，将这个值清除
		((GlobalApplication) getApplication()).setJhDingdandetail(null);
		super.onDestroy();
	}
}
