/*
 * Shows a feedback screen with a list of common questions and a form for a title and a
 * description. Tapping a question opens ProblemAnswerActivity, passing the question text as "i1"
 * and the matching answer string as "i9". Tapping submit trims and checks both inputs, then
 * doNetWork posts the description with request code 1. networkCallBack receives the reply for that
 * code and either clears the form or shows the error.
 */
package com.zennelor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.FeedbackInfoBody;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ToastUtil;

public class FeedBack extends BaseNetWorkActivity implements View.OnClickListener {

	/**
	 * Each of these question views is also a click target, and its own displayed text is what gets
	 * forwarded to the answer screen.
	 */
	private TextView common_problem1, common_problem2, common_problem3,
			common_problem4, common_problem5, common_problem9;
	private Button btn_tj;
	private EditText et_bqmc, et_ms;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initView();

	}

	/**
	 * Must run after setContentView, because every findViewById lookup here searches the layout
	 * that call inflated.
	 */
	private void initView() {
		initTitleBarWithImgBtn(getString(R.string.zxfk), null);

		ll_wt = (LinearLayout) findViewById(R.id.ll_wt);
		common_problem1 = (TextView) findViewById(R.id.common_problem1);
		common_problem2 = (TextView) findViewById(R.id.common_problem2);
		common_problem3 = (TextView) findViewById(R.id.common_problem3);
		common_problem4 = (TextView) findViewById(R.id.common_problem4);
		common_problem5 = (TextView) findViewById(R.id.common_problem5);
		common_problem9 = (TextView) findViewById(R.id.common_problem9);
		common_problem1.setOnClickListener(this);
		common_problem2.setOnClickListener(this);
		common_problem3.setOnClickListener(this);
		common_problem4.setOnClickListener(this);
		common_problem5.setOnClickListener(this);
		common_problem9.setOnClickListener(this);
		btn_tj = (Button) findViewById(R.id.btn_tj);
		btn_tj.setOnClickListener(this);

		et_bqmc = (EditText) findViewById(R.id.et_bqmc);
		et_ms = (EditText) findViewById(R.id.et_ms);

	}

	private LinearLayout ll_wt;

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:// 提交反馈
			if (msg.what == 1) {
				ToastUtil.showToastShort(R.string.tjcg);
				et_bqmc.setText("");
				et_ms.setText("");
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;

		default:
			break;
		}
	};

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.common_problem1:
			intent = new Intent(FeedBack.this, ProblemAnswerActivity.class);
			intent.putExtra("i1", common_problem1.getText().toString());
			intent.putExtra("i9", getResources().getString(R.string.problem_answer1));
			startActivity(intent);
			break;
		case R.id.common_problem2:
			intent = new Intent(FeedBack.this, ProblemAnswerActivity.class);
			intent.putExtra("i1", common_problem2.getText().toString());
			intent.putExtra("i9", getResources().getString(R.string.problem_answer2));
			startActivity(intent);
			break;
		case R.id.common_problem3:
			intent = new Intent(FeedBack.this, ProblemAnswerActivity.class);
			intent.putExtra("i1", common_problem3.getText().toString());
			intent.putExtra("i9", getResources().getString(R.string.problem_answer3));
			startActivity(intent);
			break;
		case R.id.common_problem4:
			intent = new Intent(FeedBack.this, ProblemAnswerActivity.class);
			intent.putExtra("i1", common_problem4.getText().toString());
			intent.putExtra("i9", getResources().getString(R.string.problem_answer4));
			startActivity(intent);
			break;
		case R.id.common_problem5:
			intent = new Intent(FeedBack.this, ProblemAnswerActivity.class);
			intent.putExtra("i1", common_problem5.getText().toString());
			intent.putExtra("i9", getResources().getString(R.string.problem_answer5));
			startActivity(intent);
			break;
		case R.id.common_problem9:
			intent = new Intent(FeedBack.this, ProblemAnswerActivity.class);
			intent.putExtra("i1", common_problem9.getText().toString());
			intent.putExtra("i9", getResources().getString(R.string.problem_answer9));
			startActivity(intent);
			break;
		// The checks run in this order: empty title, then empty description, then a description
		// shorter than 10 characters after trimming. For example, "  too short " trims to 9
		// characters, so it is rejected with the length message and no request is sent.
		case R.id.btn_tj:
			// 提交反馈
			title = et_bqmc.getText().toString().trim();
			desc = et_ms.getText().toString().trim();
			if(TextUtils.isEmpty(title)){
				ToastUtil.showToastShort(R.string.tjbq_title);
			}else if(TextUtils.isEmpty(desc)){
				ToastUtil.showToastShort(R.string.tjbq_desc);
			}else if (desc.length()<10) {
				ToastUtil.showToastShort(R.string.tjbq_bsysgz);
			}else{
				doNetWork();
			}
			
			break;
		}
	}
	/**
	 * These hold the trimmed inputs from the latest submit tap. doNetWork reads desc, so it only
	 * sees valid text when called from the passing branch of that check.
	 */
	private String title,desc;
	private void doNetWork() {
		// The request JSON has the form {"body":{content key: desc}, "header":
		// MainActivity.headerString}. Only the description is placed in the body.
		JsonObject params = new JsonObject();
		JsonObject body = new JsonObject();
		body.addProperty(FeedbackInfoBody.content, desc);
		params.add("body", body);
		params.add("header", MainActivity.headerString);
		String url = "https://api.service.example/v1/user/feedback";
		// Request code 1 routes the server's reply to case 1 of networkCallBack; the string is the
		// progress text shown while the request runs.
		requestPostAsyncRequest(1, "正在提交", url, params.toString());
	}
}
