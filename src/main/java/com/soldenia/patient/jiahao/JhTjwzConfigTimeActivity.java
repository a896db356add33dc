/*
 * Lets the user enter a duration count for a specialist service, shows the price multiplied by
 * that count, and forwards to the next booking screen. onCreate reads the intent extras and posts
 * a price request whose PriceType depends on the "i7" source string. The code 1 response formats
 * the unit price and attaches a PriceWatcher, which recalculates the total on each edit and stores
 * the parsed count in times. The next button passes the doctor id, the cooSpId and times to
 * JhTjwzActivityNew or JhTjwzActivitySM2, chosen by the source string. onActivityResult relays the
 * matching success code to the caller and closes this screen.
 */
package com.soldenia.patient.jiahao;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.dao.JiahaoDao;
import com.soldenia.patient.dao.PatientImageDao;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.zxing.activity.JhTjwzActivitySM2;

public class JhTjwzConfigTimeActivity extends BaseNetWorkActivity implements View.OnClickListener {
    TextView mbar_title;
	Button btn_left;
	private Button btn_right;
	private EditText et_dhsc;
	private EditText et_zfje;
	private String path = "";
	private String from;
	private int doctroId;
	private int scanType;
	private PatientImageDao pidservice;
	private JiahaoDao jdservice;
	private int cooSpId;
	/**
	 * Last positive count stored by PriceWatcher and sent as "i14"; stays 1 until the watcher
	 * accepts a positive entry.
	 */
	private int times = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jh_tjwz_config_time);
		jdservice = JiahaoDao.getInstance();
		pidservice = PatientImageDao.getInstance();
		initUI();
		doNetWork();
	}

	private void initUI() {
		initTitleBarWithStringBtn(getString(R.string.szsj1), null);
		btn_left = (Button) findViewById(R.id.image_back);
		btn_left.setText(getResources().getString(R.string.fh));
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);

		btn_right = (Button) findViewById(R.id.bar_right_btn);
		btn_right.setText(getResources().getString(R.string.xyb));
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);
		et_dhsc = (EditText) findViewById(R.id.et_dhsc);
		et_zfje = (EditText) findViewById(R.id.et_zfje);

		// getInt returns 0 for an absent int key; scanType gives 0 as its default explicitly.
		doctroId = getIntent().getExtras().getInt("i1");
		cooSpId =  getIntent().getExtras().getInt("i10");
		from =(String) getIntent().getExtras().get("i7");
		scanType = getIntent().getExtras().getInt("i13",0);

	}

	private void doNetWork() {

		try {
			JsonObject jsonobj = new JsonObject();
			JsonObject jsonobj1= new JsonObject();
			jsonobj1.addProperty("SpecialistId",doctroId);
			//详情跳转电话，视频，JZ
			if(from.equals("ZhuanjiaDetailActivityPhone")){
				jsonobj1.addProperty("PriceType",0);
			}else if(from.equals("ZhuanjiaDetailActivityVideo")){
				jsonobj1.addProperty("PriceType",1);
			}else if(from.equals("ZhuanjiaDetailActivityJZ")){
				jsonobj1.addProperty("PriceType",2);
			}else if(from.equals("DoctorDetialActivityPhone")){
				jsonobj1.addProperty("PriceType",0);
			}else if(from.equals("DoctorDetialActivityVideo")){
				jsonobj1.addProperty("PriceType",1);
			}else if(from.equals("DoctorDetialActivityJZ")){
				jsonobj1.addProperty("PriceType",2);
			}



			// Request envelope is a body object plus the shared header object kept on
			// MainActivity.
			jsonobj.add("body",jsonobj1);
			jsonobj.add("header",MainActivity.headerString);
			// Request code 1 routes the response to case 1 of networkCallBack.
			this.requestPostAsyncRequest(1, getString(R.string.progress_login),
					"https://dev.example:9000/AppApI3/api/Consultation/GetSpecialistPrice", jsonobj.toString());		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			if (msg.what == 1) {
				// The result is parsed as a double and rounded to two decimals, e.g. "30" becomes
				// "30.00".
				String price = String.format("%.2f",Double.valueOf(msg.result));
				et_zfje.setText(price+"元");
				// The watcher is attached only after a successful price response, so edits made
				// earlier, or after a failed request, do not update the total.
				et_dhsc.addTextChangedListener(new PriceWatcher(price));
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 2:
			break;
		}
	}



	/**
	 * Holds the two-decimal unit price string and multiplies it by the typed count on every edit.
	 */
	class PriceWatcher implements TextWatcher {
		private String price;

		public PriceWatcher(String string) {
			this.price = string;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String timesStr = et_dhsc.getText().toString().trim();
			// Empty, non-numeric or non-positive input leaves both times and the shown total
			// unchanged; e.g. price "30.00" with input "3" sets times to 3 and shows 90.00元.
			if (!"".equals(timesStr) && parseTimes(timesStr) > 0) {
				Double price1 = Double.valueOf(price);
				times = parseTimes(timesStr);
				double times1 = times;
				double money = price1 * times1;
				String money_1 = String.format("%.2f", money);
				et_zfje.setText(money_1 + "元");
			}
		}
	}

	/**
	 * Returns 0 for anything Integer.parseInt rejects, such as "1.5" or a number beyond int range,
	 * and callers treat 0 as invalid.
	 */
	private static int parseTimes(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:// 返回设置时长
			// When the left button shows the syb string, a ConfigTimeTitleRunnable is posted to
			// the UI thread; otherwise the button acts as back.
			if (btn_left.getText().toString()
					.equals(getResources().getString(R.string.syb))) {
				runOnUiThread(new ConfigTimeTitleRunnable(this));
			} else {
				onBackPressed();
			}
			break;
		case R.id.bar_right_btn:// 下一步
			String dhsc = et_dhsc.getText().toString().trim();
			// Proceeds only while the right button shows the xyb string and the entry parses to a
			// positive count; anything else shows the toast.
			if (btn_right.getText().toString()
					.equals(getResources().getString(R.string.xyb))
					&& !"".equals(dhsc) && parseTimes(dhsc) > 0) {
					Intent i = new Intent();
					i.putExtra("i1", this.doctroId);
					i.putExtra("i10", this.cooSpId);
					// times is the value last stored by PriceWatcher, not parsed from dhsc here.
					i.putExtra("i14",this.times);
					// Zhuanjia sources go to JhTjwzActivityNew, while DoctorDetial sources go to
					// JhTjwzActivitySM2 and also carry scanType as "i13"; the request code follows
					// the phone, video or JZ kind.
					if (from.equals("ZhuanjiaDetailActivityPhone")){
						i.putExtra("i7", "ZhuanjiaDetailActivityPhone");
						i.setClass(this, JhTjwzActivityNew.class);
						startActivityForResult(i, ConstantUtil.REQUEST_PHONE_PAY);
					}else if(from.equals("ZhuanjiaDetailActivityVideo")){
						i.putExtra("i7", "ZhuanjiaDetailActivityVideo");
						i.setClass(this, JhTjwzActivityNew.class);
						startActivityForResult(i, ConstantUtil.REQUEST_VIDEO_PAY);
					}else if(from.equals("ZhuanjiaDetailActivityJZ")){
						i.putExtra("i7", "ZhuanjiaDetailActivityJZ");
						i.setClass(this, JhTjwzActivityNew.class);
						startActivityForResult(i, ConstantUtil.REQUEST_JZ_PAY);
					}else if(from.equals("DoctorDetialActivityPhone")){
						i.putExtra("i7", "DoctorDetialActivityPhone");
						i.putExtra("i13",this.scanType);
						i.setClass(this, JhTjwzActivitySM2.class);
						startActivityForResult(i, ConstantUtil.REQUEST_PHONE_PAY);
					}else if(from.equals("DoctorDetialActivityVideo")){
						i.putExtra("i7", "DoctorDetialActivityVideo");
						i.putExtra("i13",this.scanType);
						i.setClass(this, JhTjwzActivitySM2.class);
						startActivityForResult(i, ConstantUtil.REQUEST_VIDEO_PAY);
					}else if(from.equals("DoctorDetialActivityJZ")){
						i.putExtra("i7", "DoctorDetialActivityJZ");
						i.putExtra("i13",this.scanType);
						i.setClass(this, JhTjwzActivitySM2.class);
						startActivityForResult(i, ConstantUtil.REQUEST_JZ_PAY);
					}
			} else {
				ToastUtil.showToastLong("电话时长不能为空，且必须大于0");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each request code reacts only to its own success result; any other result keeps this
		// screen open.
		switch (requestCode) {
		case ConstantUtil.REQUEST_PHONE_PAY:
			if (resultCode == ConstantUtil.REQUEST_PHONE_PAY_SUCCESS) {
				// setResult comes before onBackPressed so the caller receives the success code
				// when this screen finishes.
				setResult(ConstantUtil.REQUEST_PHONE_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		case ConstantUtil.REQUEST_JZ_PAY:
			if (resultCode == ConstantUtil.REQUEST_JZ_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_JZ_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		case ConstantUtil.REQUEST_VIDEO_PAY:
			if (resultCode == ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
