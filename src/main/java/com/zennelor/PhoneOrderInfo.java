/*
 * Collects patient details for a phone appointment. The form, checkData, getData and modelD come
 * from PatientBase. The title-bar button validates the form, builds the case model and passes it
 * to PhoneOrderSubmit together with the hospital id and the "i16" value. The add-patient button
 * opens PatientManagement for a result and copies the returned "Item" into the form. While the
 * activity is started, it registers itself with the application object and clears that reference
 * in onDestroy.
 */
package com.zennelor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.module.GlobalApplication;

/**
 * 填写电话预约信息
 * 
 */
public class PhoneOrderInfo extends PatientBase implements View.OnClickListener {
	private static final int ADD_PATIENT_CODE = 1;// 添加就诊人请求码
	private Button bar_right_btn2, btn_add_patient;
	private int hosId, time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_order_info);
		hosId = HomePage.hospitalId;
		// Defaults to 10 when the "i16" extra is missing; the value is forwarded unchanged to
		// PhoneOrderSubmit.
		time = getIntent().getIntExtra("i16", 10);
		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();
		((GlobalApplication)getApplication()).setPhoneOrderInfo(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((GlobalApplication)getApplication()).setPhoneOrderInfo(null);
	}
	
	
	private void initView() {
		init();
		initTitleBarWithImgBtn(PhoneOrderInfo.this.getResources().getString(
				R.string.basezl), null);
		bar_right_btn2 = (Button) findViewById(R.id.bar_right_btn);
		bar_right_btn2.setVisibility(View.VISIBLE);
		bar_right_btn2.setText(getResources().getString(
				R.string.xyb));
		bar_right_btn2.setOnClickListener(this);
	
		TextView tipsView = (TextView) findViewById(R.id.tipsnew);
		tipsView.setText(getResources().getString(R.string.tipsnew));
		tipsView.setVisibility(View.VISIBLE);
		btn_add_patient = (Button) findViewById(R.id.btn_add_patient);
		btn_add_patient.setOnClickListener(this);
		btn_add_patient.setVisibility(View.VISIBLE);
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
	}

	/**
	 * 确定提交单击事件
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.bar_right_btn:
			if (checkData()) {
				// getData runs after checkData passes and before modelD is put into the bundle.
				getData();
				Intent intent = new Intent(getApplicationContext(),
						PhoneOrderSubmit.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("caseMode", modelD);
				intent.putExtras(bundle);
				intent.putExtra("hosId", hosId);
				intent.putExtra("i16", time);
				startActivity(intent);

			}
			break;
		case R.id.btn_add_patient:
			// Launched without a TAG extra, so a tap in PatientManagement returns the chosen
			// contact here instead of opening its details.
			startActivityForResult(new Intent(this, PatientManagement.class),
					ADD_PATIENT_CODE);
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so the RESULT_CANCELED that PatientManagement returns still
		// reaches the form-filling code.
		switch (requestCode) {
		case ADD_PATIENT_CODE:
			if (null != data) {
				CaseModelD item = (CaseModelD)data.getExtras().get("Item");
				if (item != null) {
					et_name.setText(item.getDisplayName());
					et_sfz.setText(item.getIdNumber());
					et_nl.setText(""+item.getAge());
					et_phone.setText(item.getMobileNumber());
					// Here sex 1 checks man and 2 checks woman; other values leave the radio
					// buttons unchanged.
					switch (item.getSex()) {
					case 1:
						rb_man.setChecked(true);
						break;
					case 2:
						rb_woman.setChecked(true);
						break;
					}
				}
			}
			break;
		}
	}
}
