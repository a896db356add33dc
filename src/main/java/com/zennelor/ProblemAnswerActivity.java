/*
 * Shows one question and its answer, read from the "i1" and "i9" extras, under a fixed title. It
 * makes no network requests, so its networkCallBack does nothing. It requires the launching intent
 * to carry an extras bundle.
 */
package com.zennelor;

import android.os.Bundle;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;

public class ProblemAnswerActivity extends BaseNetWorkActivity {
	private TextView tv_problem, tv_problem_answer;
	private String problem, problem_answer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_problem_answer);
		initUI();
	}

	private void initUI() {
		initTitleBarWithImgBtn(getString(R.string.cjwt),
				null);
		problem=getIntent().getExtras().getString("i1");
		problem_answer=getIntent().getExtras().getString("i9");
		
		tv_problem= (TextView) findViewById(R.id.tv_problem);
		tv_problem_answer= (TextView) findViewById(R.id.tv_problem_answer);
		tv_problem.setText(problem);
		tv_problem_answer.setText(problem_answer);
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
	}
	
}
