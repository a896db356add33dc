/*
 * Hospital screen on which the user names their attending specialist. The picker
 * ZXDocActivityTwwz2 is started for result 1, and its result fills specialistId and the search
 * box; the submit button then posts that id, and a successful reply becomes a ZxDoc handed to
 * ZXDocActivity before this screen finishes. The other button passes the hospital and the current
 * listItemDoc to ZXHosActivityZwzzys. On create the activity adds itself to
 * MessageActivity.waitClosedActivity, and when destroyed it clears the global scan type and value.
 */
package com.zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.domain.ZxDoc;
import com.soldenia.patient.domain.ZxHos;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.zxing.newui.ZXDocActivityTwwz2;

import org.json.JSONException;
import org.json.JSONObject;

public class ZXHosActivity extends BaseNetWorkActivity implements View.OnClickListener {

	public static final String TAG = "ZXHosActivity";

	private Button btn_zxzwzzys;
	private Button btn_zxtxwc;

	/**
	 * Set only from the picker result; 0 means no specialist has been chosen, and submission is
	 * refused while it stays 0.
	 */
	private int specialistId;
	private ZxHos listItemHos;
	/**
	 * Null until a request 1 or request 3 reply has been parsed.
	 */
	private ZxDoc listItemDoc;/** 要获取的ZxDoc */
	private ZhuanjiaDetailItem detailItem;

	private TextView tv_zxhosname;

	private EditText search_text;/** 搜索框内容 */

	private String from;/** 入口 */

	private int Type;

	private int scanType;

	private ImageButton img_search;/** 搜索 */

	/**
	 * Filled from the QR code URL in a request 2 detail reply.
	 */
	private String qrCodeUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zxhos);
		init();
		initData();
		// Adds this instance to MessageActivity's shared static waitClosedActivity list.
		MessageActivity.waitClosedActivity.add(this);
	}

	private void initData() {
		// listItemHos comes from extra i1 in init, so init must run first; without that extra this
		// call throws a NullPointerException.
		initTitleBarWithImgBtn(listItemHos.getHospitalName(), null);
		tv_zxhosname.setText(getResources().getString(R.string.zx_ryz1) + listItemHos.getHospitalName()
				+ getResources().getString(R.string.zx_ryz2));
	}

	private void init() {
		from = getIntent().getExtras().getString("i7");
		// The hospital arrives as a Serializable ZxHos under key i1.
		listItemHos = (ZxHos) getIntent().getExtras().getSerializable("i1");
		scanType = getIntent().getExtras().getInt("i13");
		tv_zxhosname = (TextView) findViewById(R.id.tv_zxhosname);
		btn_zxzwzzys = (Button) findViewById(R.id.btn_zxzwzzys);
		btn_zxtxwc = (Button) findViewById(R.id.btn_zxtxwc);
		img_search = (ImageButton) findViewById(R.id.img_search);
		search_text = (EditText) findViewById(R.id.search_text);

		img_search.setOnClickListener(this);
		btn_zxzwzzys.setOnClickListener(this);
		btn_zxtxwc.setOnClickListener(this);
	}

	/**
	 * Request 1 sends the chosen specialistId as Id with no progress text; the reply is handled by
	 * case 1 in networkCallBack.
	 */
	public void doNetWork() {
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject jsonobj = new JsonObject();
			jsonobj.addProperty("Id", specialistId);
			jsonObject.add("body", jsonobj);
			jsonObject.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, "", "https://api.example:9000/AppApI3/api/User/GetSwipeSpecialist",
					jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Request 2 shows the loading progress text and asks for the specialist detail; case 2 reads
	 * that reply's QR code URL.
	 */
	private void doNetWork1() {
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject jsonobj = new JsonObject();
			jsonobj.addProperty("Id", specialistId);
			jsonObject.add("body", jsonobj);
			jsonObject.add("header", MainActivity.headerString);
			requestPostAsyncRequest(2, getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/Specialist/GetSpecialistDetail", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:// 获取专医信息
			if (msg.what == 1) {
				// The whole result parses as a ZxDoc, which is passed to ZXDocActivity as i9 with
				// scan type 0, and then this screen closes.
				listItemDoc = JsonUtils.getBean(msg.result, ZxDoc.class);

				Intent intent = new Intent(mContext, ZXDocActivity.class);
				intent.putExtra("i7", "ZXHosActivity");
				intent.putExtra("i9", listItemDoc);
				intent.putExtra("i13", 0);
				startActivity(intent);
				finish();

			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 2:// 获取专家详情及二维码地址
			if (msg.what == 1) {

				detailItem = JsonUtils.getBean(msg.result, ZhuanjiaDetailItem.class);
				qrCodeUrl = detailItem.getQRCodeUrl();

			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 3:// 根据二维码获取主治医生信息
			if (msg.what == 1) {
				// Here the doctor sits under the Specialist key, and the top-level Type picks the
				// route: only 0 opens ZXDocActivity. Any other value keeps this screen open with
				// no message, and a JSON parse failure only prints the stack trace.
				listItemDoc = JsonUtils.getBean(msg.result, "Specialist", ZxDoc.class);
				try {
					Type = new JSONObject(msg.result).getInt("Type");
					if (Type == 0) {
						Intent intent = new Intent(mContext, ZXDocActivity.class);
						intent.putExtra("i7", "CaActivityCapture");
						intent.putExtra("i1", listItemDoc.getId());
						intent.putExtra("i9", listItemDoc);
						startActivity(intent);
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the picker's result code 2 is accepted; a back press returns RESULT_CANCELED (0)
		// and keeps the earlier choice and text.
		if (requestCode == 1 && resultCode == 2) {
			String specialistName = data.getExtras().getString("SpecialistName");
			specialistId = data.getExtras().getInt("SpecialistId");

			search_text.setText(specialistName);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.img_search:
			Intent intent = new Intent(mContext, ZXDocActivityTwwz2.class);
			intent.putExtra("i7", "ZXHosActivity");
			intent.putExtra("i13", listItemHos.getId());// 搜索页按此医院找医生
			startActivityForResult(intent, 1);
			break;

		case R.id.btn_zxzwzzys:

			intent = new Intent(mContext, ZXHosActivityZwzzys.class);
			intent.putExtra("i13", scanType);
			intent.putExtra("i7", "ZXHosActivity");
			// listItemDoc is still null unless a reply has been parsed, so the next screen can
			// receive null under i1.
			intent.putExtra("i1", listItemDoc);
			intent.putExtra("i9", listItemHos);
			startActivity(intent);
			break;
		// Trimming makes a field holding only spaces count as empty, so "  " blocks submission
		// even when an id is set.
		case R.id.btn_zxtxwc:
			// The text field and the picker result are both checked. The Id sent is specialistId
			// from the last picker result.
			if (!TextUtils.isEmpty(search_text.getText().toString().trim()) && specialistId != 0) {
				doNetWork();
			} else {
				ToastUtil.showToastLong("\u8bf7\u9009\u62e9\u4e3b\u6cbb\u533b\u751f");
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the app-wide scan type and value, including when this screen finishes itself
		// after opening ZXDocActivity.
		GlobalApplication.ScanType = 0;
		GlobalApplication.ScanValue = 0;
		super.onDestroy();
	}

}
