/*
 * Screen with two buttons, one opening YuYueGuaHaoActivity for HomePage.hospitalId and the other
 * opening OpreationSpecialist; no network reply is handled.
 */
package com.zennelor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.zxing.activity.YuYueGuaHaoActivity;

public class OpreationActivityNo extends BaseNetWorkActivity implements
		View.OnClickListener {

	private Button btn_yygh, btn_yqss;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opreation_no);
		initUI();
	}

	private void initUI() {
		initTitleBarWithImgBtn(getString(R.string.yqss), null);
		btn_yygh = (Button) findViewById(R.id.btn_yygh);
		btn_yqss = (Button) findViewById(R.id.btn_yqss);
		btn_yqss.setOnClickListener(this);
		btn_yygh.setOnClickListener(this);
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_yygh:
			Intent i = new Intent();
			i.setClass(this, YuYueGuaHaoActivity.class);
			// Extras i7, i1 and i9 carry the caller text, the hospital id and the fixed value 15
			// to the booking screen.
			i.putExtra("i7",
					"ShouyeActivity");
			i.putExtra("i1", HomePage.hospitalId);
			i.putExtra("i9",
					15);
			startActivity(i);
			break;
		case R.id.btn_yqss:
			Intent i2 = new Intent();
			i2.setClass(this, OpreationSpecialist.class);
			// OpreationSpecialist receives the fixed value 11 under i17.
			i2.putExtra("i17", 11);
			startActivity(i2);
			break;
		default:
			break;
		}
	}

}
