/*
 * Collects a call duration and passes it on to PhoneOrderInfo on a screen with a fixed fee. initUi
 * sets up the back and next title-bar buttons, fills the fee field with 5元 and attaches a
 * FeeTextWatcher built with this activity. onClick either finishes or checks the duration and
 * opens the next screen. No requests are made, so networkCallBack is empty.
 */
package com.zennelor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ToastUtil;

public class TjwzTimeActivity extends BaseNetWorkActivity implements View.OnClickListener{
	private EditText et_dhsc;
	private Button btn_left, btn_right;
	EditText et_zfje;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jh_tjwz_config_time);
		initUi();
	}

	private void initUi() {
		initTitleBarWithImgBtn(getString(R.string.szsj1), null);
		btn_left = (Button) findViewById(R.id.image_back);
		btn_left.setText(getResources().getString(R.string.fh));
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		btn_right = (Button) findViewById(R.id.bar_right_btn);
		btn_right.setText(getResources().getString(R.string.xyb));
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);
		et_dhsc = (EditText) findViewById(R.id.et_dhsc);
		// 付款金额
		et_zfje=(EditText) findViewById(R.id.et_zfje);
		// Fee shown before any duration is entered.
		et_zfje.setText("5元");
		et_dhsc.addTextChangedListener(new FeeTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			break;
		case R.id.bar_right_btn:
			String time = et_dhsc.getText().toString().trim();
			// Text that is empty after trimming, such as "  ", shows a toast and the screen stays
			// open.
			if (TextUtils.isEmpty(time)) {
				ToastUtil.showToastShort(getResources().getString(R.string.thsj));
			} else {
				Intent intent = new Intent(GlobalApplication.mContext, PhoneOrderInfo.class);
				// The trimmed duration is parsed to an int and passed under the key i16.
				intent.putExtra("i16", Integer.parseInt(time));
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
	}
}
