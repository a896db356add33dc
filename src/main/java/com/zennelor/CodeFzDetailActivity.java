/*
 * A patient-detail form shown after scanning a doctor's code. It registers itself in
 * MessageActivity.waitClosedActivity and reads the doctor from the "i1" extra. The title-bar
 * button runs the inherited checkData and getData, then forwards the doctor as "i1" and the
 * inherited modelD as "i9" to CodePatientFzActivity. The add-patient button opens
 * PatientManagement for a result, and the returned "Item" prefills the inherited form fields.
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
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.message.MessageActivity;

/**
 * 扫码findoctor 分诊流程 自己填写
 * 
 * 
 */
public class CodeFzDetailActivity extends PatientBase implements
		View.OnClickListener {
	private Button bar_right_btn2, btn_add_patient;
	private TextView tipsnew;
	private ZhuanjiaDetailItem doctorDetail;
	/**
	 * Request code for the PatientManagement pick; onActivityResult matches on it.
	 */
	private static final int ADD_PATIENT_CODE = 1;
	public static final int CODE1 = 2;

	public static final String TAG = "ShouyeActivity_wenzhen";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_code_fz_detail);
		MessageActivity.waitClosedActivity.add(this);
		initView();
	}

	private void initView() {
		// The base-class init runs before the title bar and this screen's own views are set up.
		init();
		initTitleBarWithImgBtn(getResources()
				.getString(R.string.basezl),null);
		doctorDetail = (ZhuanjiaDetailItem) getIntent().getExtras()
				.getSerializable("i1");
		bar_right_btn2 = (Button) findViewById(R.id.bar_right_btn);
		bar_right_btn2.setVisibility(View.VISIBLE);
		bar_right_btn2.setText(getResources()
				.getString(R.string.tj));
		bar_right_btn2.setOnClickListener(this);
		btn_add_patient = (Button) findViewById(R.id.btn_add_patient);
		btn_add_patient.setOnClickListener(this);
		btn_add_patient.setVisibility(View.VISIBLE);
		tipsnew = (TextView) findViewById(R.id.tipsnew);
		tipsnew.setVisibility(View.VISIBLE);
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_right_btn:
			// getData runs only after checkData passes, and before modelD is put into the intent.
			if (checkData()) {
				getData();
				Intent toCodePatientFz = new Intent(this,
						CodePatientFzActivity.class);
				toCodePatientFz.putExtra("i1", doctorDetail);
				toCodePatientFz.putExtra("i9", modelD);
				startActivity(toCodePatientFz);
			}
			break;

		case R.id.btn_add_patient:
			Intent intent = new Intent(this, PatientManagement.class);
			this.startActivityForResult(intent, ADD_PATIENT_CODE);

			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case ADD_PATIENT_CODE:
			// A pick that returns no intent leaves the form unchanged.
			if (data != null) {
				CaseModelD item = (CaseModelD) data.getExtras().get("Item");
				if (item != null) {
					et_name.setText(item.getDisplayName());
					et_sfz.setText(item.getIdNumber());
					// The age is turned into text by concatenating it with an empty string.
					et_nl.setText(item.getAge()+"");
					et_phone.setText(item.getMobileNumber());
					// Sex code 1 checks rb_man and code 2 checks rb_woman; any other code leaves
					// the radio buttons as they were.
					switch (item.getSex()) {
					case 1:
						rb_man.setChecked(true);
						break;
					case 2:
						rb_woman.setChecked(true);
						break;

					default:
						break;
					}
				}
			}
			break;
		default:
			break;
		}
	}

}
