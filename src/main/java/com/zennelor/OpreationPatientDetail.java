/*
 * Collects patient details in the form inherited from PatientBase and submits them, together with
 * a specialist id, as a surgery request. The i7 extra decides the flow: 110 also supplies the
 * specialist id, and 111 makes the next button show a dialog instead of submitting. A reply with
 * what 1 carries the order Id, which opens OrderDetailActivity. Picking a patient in
 * PatientManagement fills the form from the returned Item.
 */
package com.zennelor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseModel;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.utils.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OpreationPatientDetail extends PatientBase implements
		View.OnClickListener {

	/**
	 * Stays 0 unless the i7 extra is 110, in which case i1 supplies it; CaseModel sends it along
	 * with the form data.
	 */
	private int spID;
	private int fromId;
	public static final String TAG = "OpreationPatientDetail";
	private Button btn_add_patient;
	private Button bar_right_btn;
	public static CaseModelD selectedCase;
	private static final int ADD_PATIENT_CODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opreationpatientdetail);
		initUI();
	}

	private void initUI() {
		initTitleBarWithImgBtn(getResources().getString(R.string.basezl), null);
		// getInt yields 0 when a key is absent, so a missing i7 takes neither the 110 nor the 111
		// path.
		fromId = getIntent().getExtras().getInt("i7");
		if (fromId == 110) {
			spID = getIntent().getExtras().getInt("i1");
		}
		init();
		bar_right_btn = (Button) findViewById(R.id.bar_right_btn);
		bar_right_btn.setVisibility(View.VISIBLE);
		bar_right_btn.setText(getResources().getString(R.string.xyb));
		bar_right_btn.setOnClickListener(this);
		// 新增提示
		TextView view = (TextView) findViewById(R.id.tipsnew);
		view.setText(getResources().getString(R.string.tipsnew));
		view.setVisibility(View.VISIBLE);

		btn_add_patient = (Button) findViewById(R.id.btn_add_patient);
		btn_add_patient.setOnClickListener(this);
		btn_add_patient.setVisibility(View.VISIBLE);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_right_btn:
			// With fromId 111 the dialog replaces submission, and the method returns before
			// validation.
			if (fromId == 111) {
				DialogUtil.showDialogYqss2(mContext, -1,
						getResources().getString(R.string.zx_yaoqingshoushu2),
						getResources().getString(R.string.tss),
						new TelDialogConfirmListener(this));
				return;
			}
			// Submission needs checkData to pass. getData runs before doNetWorkOpreation, which
			// builds the body from the inherited modelD.
			if (checkData()) {
				getData();
				// 请求网络
				doNetWorkOpreation();
			}
			break;
		case R.id.btn_add_patient:
			Intent intent = new Intent(this, PatientManagement.class);
			startActivityForResult(intent, ADD_PATIENT_CODE);
			break;
		default:
			break;
		}
	}

	/**
	 * 请求网络拿数据
	 */
	private void doNetWorkOpreation() {
		try {
			JsonObject json = new JsonObject();
			// Gson turns CaseModel(spID, modelD) into the body tree, and MainActivity.headerString
			// is added as the header.
			JsonElement body = new Gson().toJsonTree(
					new CaseModel(spID, modelD));
			json.add("body", body);
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(
					1,
					getString(R.string.progress_loading),
					"https://dev.clinic.example:9000/AppApI3/api/Operate/PatientSumitOpe", json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			switch (msg.what) {
			case 1:
				try {
					// 拿到订单的id
					int orderId = new JSONObject(msg.result).getInt("Id");
					// 跳转到订单详情界面
					Intent intent = new Intent(this, OrderDetailActivity.class);
					intent.putExtra("i1", orderId);
					// The order id goes as i1 and the fixed value 11 as i7.
					intent.putExtra("i7", 11);
					startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
				}

				break;
			default:
				break;
			}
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
			// Only the data intent is checked; a null intent or a missing Item extra leaves the
			// form unchanged.
			if (data != null) {
				Bundle bundle = data.getExtras();
				CaseModelD selectedCase = (CaseModelD) bundle
						.get("Item");
				if (selectedCase == null) {
					return;
				}
				et_name.setText(selectedCase.getDisplayName());
				et_sfz.setText(selectedCase.getIdNumber());
				et_nl.setText("" + selectedCase.getAge());
				et_phone.setText(selectedCase.getMobileNumber());
				// Sex 1 checks rb_man and 2 checks rb_woman; any other value leaves the radio
				// buttons as they were.
				switch (selectedCase.getSex()) {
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
			break;
		default:
			break;
	}
	}
}
