/*
 * Collects patient details for a consultation and passes them on to the expert list. The form
 * fields, the validation and the modelD being sent come from PatientBase. The title-bar submit
 * button calls getData once checkData succeeds, then opens RepeatDoctorList with modelD and the
 * hospital id. The add-patient button opens PatientManagement for a result, and the chosen patient
 * is copied back into the form.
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
import com.soldenia.patient.message.MessageActivity;

/**
 * 会诊界面-会诊-问诊-输入患者信息
 */
public class RepeatWenZen extends PatientBase implements
View.OnClickListener{
	public static final String TAG = "ShouyeActivity_wenzhen";
	public static final int CODE1 = 2;
	public static final String GETDOCTOR = "getDoctor";
	private Button bar_right_btn2;
	/**
	 * Passed through unchanged to RepeatDoctorList; it is -1 when the launcher supplies no
	 * "hosId".
	 */
	private int hosId;
	private Button btn_add_patient;
	private static final int ADD_PATIENT_CODE = 1;
	private TextView tipsnew;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_patient);
		hosId = getIntent().getIntExtra("hosId", -1);
		MessageActivity.waitClosedActivity.add(this);
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// The base-class setup runs before this screen's own buttons are looked up and wired.
		this.init();
        initTitleBarWithImgBtn(getResources().getString(R.string.basezl),null);
        bar_right_btn2 = (Button) findViewById(R.id.bar_right_btn);
        bar_right_btn2.setVisibility(View.VISIBLE);
        bar_right_btn2.setText(getResources().getString(R.string.tj));
        bar_right_btn2.setOnClickListener(this);
		// 添加就诊患者
		btn_add_patient = (Button) findViewById(R.id.btn_add_patient);
		btn_add_patient.setOnClickListener(this);
		btn_add_patient.setVisibility(View.VISIBLE);
		tipsnew = (TextView) findViewById(R.id.tipsnew);
		tipsnew.setVisibility(View.VISIBLE);
	}


	/**
	 * This screen sends no request, so there is no reply to handle.
	 */
	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bar_right_btn: {
				if (checkData()) {
					// getData runs before modelD is bundled, so the extra carries whatever getData
					// has left in it at that point.
					getData();
					// 打开可会诊的专家列表
					Intent caseModelD = new Intent(RepeatWenZen.this, RepeatDoctorList.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("modelD", modelD);
					caseModelD.putExtras(bundle);
					// RepeatDoctorList reads this with the same default of -1.
					caseModelD.putExtra("hosId", hosId);
					startActivity(caseModelD);
				}
				break;
			}
			case R.id.btn_add_patient:
				startActivityForResult(new Intent(RepeatWenZen.this,
						PatientManagement.class), ADD_PATIENT_CODE);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
			case ADD_PATIENT_CODE:
				if (intent != null) {
					Bundle bundle = intent.getExtras();
					// The picked patient arrives under "Item"; a result without it leaves the form
					// unchanged.
					CaseModelD item = (CaseModelD) bundle
							.get("Item");
					if (item != null) {
						et_name.setText(item.getDisplayName());
						et_sfz.setText(item.getIdNumber());
						// Age is turned into text by concatenation, e.g. 35 becomes "35".
						et_nl.setText(item.getAge() + "");
						et_phone.setText(item.getMobileNumber());
						// 1 checks the male button and 2 the female one; -1 or any other value
						// leaves the sex choice as it was.
						switch (item.getSex()) {
							case -1:
								break;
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
