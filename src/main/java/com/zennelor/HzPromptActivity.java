/*
 * Shows a consultation prompt whose text depends on the boolean extra "k11", and offers two exits.
 * Booking opens YuYueGuaHaoActivity for the hospital id received. Continuing opens
 * JhTjwzActivityZenneLor with extras that depend on the same flag and on the "i7" origin tag. Both
 * exits finish this screen, and onCreate also adds it to the waitClosedActivity lists of both
 * message activities.
 */
package com.zennelor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.message.MessageActivity2;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.zxing.activity.YuYueGuaHaoActivity;

/**
 * 会诊提示页面
 * 
 */
public class HzPromptActivity extends BaseNetWorkActivity implements
		View.OnClickListener {
	private Button btn_yygh, btn_continue;
	private TextView tv_desc;
	private int hosId;// 医院id
	private boolean isHz;
	public static final String TAG_GROUP = "ZhuanjiaDetailActivityGroup";
	public static final String TAG_NEW = "ZhuanjiaDetailActivityNew";
	private String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hz_promot);
		isHz = getIntent().getBooleanExtra("k11", false);
		// -1 is the fallback when no "hosId" extra was passed, and it is handed on unchanged to
		// whichever screen opens next.
		hosId = getIntent().getIntExtra("hosId", -1);
		Bundle bundle = getIntent().getExtras();
		from = bundle.getString("i7");
		initUi();
		MessageActivity.waitClosedActivity.add(this);
		MessageActivity2.waitClosedActivity.add(this);
	}

	private void initUi() {
		initTitleBarWithImgBtn(getResources().getString(R.string.sy_hz),
				null);
		tv_desc = (TextView) findViewById(R.id.tv_desc);
		btn_yygh = (Button) findViewById(R.id.btn_yygh);
		btn_yygh.setOnClickListener(this);
		btn_continue = (Button) findViewById(R.id.btn_continue);
		btn_continue.setOnClickListener(this);

		// 根据isHz判断显示的提示信息
		if (isHz) {
			tv_desc.setText(getResources().getString(R.string.zjhz_desc));
		} else {
			tv_desc.setText(getResources().getString(R.string.zjhz_desc_no));
		}

	}

	/**
	 * This screen sends no request, so there is nothing to handle here.
	 */
	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_yygh:
			// 跳转到预约挂号
			Intent intent = new Intent();
			intent.setClass(this, YuYueGuaHaoActivity.class);
			intent.putExtra("i7", "ShouyeActivity");
			intent.putExtra("i1", hosId);
			intent.putExtra("i9", 15);
			startActivity(intent);
			// Finishing right after starting the next screen keeps this prompt out of the back
			// stack.
			finish();
			break;

		case R.id.btn_continue:
			// 继续提问
			if (isHz) {
				Intent intent2 = new Intent(this, JhTjwzActivityZenneLor.class);
				// Only a caller tagged "QueryReportActivity" keeps its own tag; every other
				// origin, a missing one included, is sent on as TAG_GROUP.
				if ("QueryReportActivity".equals(from)) {
					intent2.putExtra("i7", from);
				} else {
					intent2.putExtra("i7", TAG_GROUP);
				}
				intent2.putExtra("i10", 5);
				intent2.putExtra("hosId", hosId);
				startActivity(intent2);
				finish();
			} else {
				// Without consultation the next screen gets the value 8 for "i10" and the TAG_NEW
				// tag instead of 5 and the origin-based tag.
				Intent intent2 = new Intent(this, JhTjwzActivityZenneLor.class);
				intent2.putExtra("i10", 8);
				intent2.putExtra("i7", TAG_NEW);
				intent2.putExtra("hosId", hosId);
				startActivity(intent2);
				finish();
			}
			break;
		default:
			break;
		}

	}

}
