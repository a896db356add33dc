/*
 * Collects a case description through a CaseView and submits it as a consultation question to the
 * doctor whose id arrives in the intent. When the submit button is pressed, CaseView.createModel
 * decides whether anything is sent. If it passes, the view's caseModelD goes into a ToAskReq along
 * with the scan type and value held statically in GlobalApplication, and ConsultationApi.toAsk
 * sends it. The left title button only closes the screen.
 */
package com.soldenia.patient.jiahao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.soldenia.patient.R;
import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.domain.ToAskReq;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseActivity;
import com.soldenia.patient.views.CaseView;

/**
 * 扫码跳转过来的添加病情
 * 
 */
public class JhTjwzActivitySM extends BaseActivity implements View.OnClickListener {
	/**
	 * Intent extra key read in onCreate; a missing extra leaves doctorId at 0.
	 */
	public static String DOCTOR_ID = "DoctorID";

	Button btn_left, btn_right;
	ConsultationApi consultationApi;
	int doctorId;
	CaseView caseView;

	@Override
	public void onClick(View v) {
		// Buttons are matched by reference, so initUI must have looked them up before any click
		// arrives.
		if (v == btn_left) {
			finish();
		} else if (v == btn_right) {
			// When createModel returns false no request is built or sent.
			if (caseView.createModel()) {
				ToAskReq toAskReq = new ToAskReq();
				toAskReq.setDoctorId(doctorId);
				toAskReq.setScanType(GlobalApplication.ScanType);
				toAskReq.setScanValue(GlobalApplication.ScanValue);
				toAskReq.setAllowOtherAnswer(0);
				toAskReq.setCaseModel(caseView.caseModelD);
				toAskReq.setAsktype(0);
				// Only for scan type 2 is the scan value also sent as the main doctor id.
				if (GlobalApplication.ScanType==2){
					toAskReq.setMainDoctorId(GlobalApplication.ScanValue);
				}

				System.out.println("toAskReq.getAllowOtherAnswer()...."+toAskReq.getAllowOtherAnswer());

				consultationApi.toAsk(toAskReq);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		doctorId = getIntent().getIntExtra(DOCTOR_ID, 0);
		// The CaseView must exist before setContentView because its view becomes the content;
		// initUI runs afterwards so findViewById can locate the title bar buttons.
		caseView = new CaseView(this);
		setContentView(caseView.getView());
		consultationApi = new ConsultationApi(this);
		initUI();
	}

	private void initUI() {
		initTitleBarWithStringBtn(getString(R.string.tjbq), null);
		btn_left = (Button) findViewById(R.id.image_back);
		btn_left.setText(getResources().getString(R.string.fh));
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);

		btn_right = (Button) findViewById(R.id.bar_right_btn);
		btn_right.setText(getResources().getString(R.string.tj));
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);
	}
}
