/*
 * Sets the duration of a video consultation, shows its price, creates the consultation and opens
 * payment. onCreate reads a CaseModelDoctorId bean from the intent and requests the specialist's
 * unit price (request 1). The reply is shown and feeds a PriceTextWatcher that multiplies it by
 * the entered minutes. Next stores the duration on the bean and posts the whole bean (request 2);
 * the returned Id and OrderId go to PayActivity. A successful video payment opens the order
 * detail, finishes the JhTjwzActivityZenneLor held by the application and closes this screen.
 */
package com.zennelor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.dao.JiahaoDao;
import com.soldenia.patient.dao.PatientImageDao;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseModelDoctorId;
import com.soldenia.patient.jiahao.JhTjwzActivityNew;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class VideoSetTimeActivity extends BaseNetWorkActivity implements
		View.OnClickListener {

	private TextView mbar_title;
	private Button btn_right;
	private EditText et_dhsc, et_zfje;
	private JiahaoDao jdservice;
	private CaseModelDoctorId cmbean;

	private String path = "";
	private int consulationId2, orderId;
	private int cooSpId;
	private String from;
	/**
	 * Updated by PriceTextWatcher to the last positive duration entered; it starts at 1.
	 */
	private int times = 1;// 咨询时间默认为1
	// Intent传递时用到的key
	private final String VIDEO_BEAN = "video_noTime_bean";
	/**
	 * The simple name of JhTjwzActivityNew plus "_VIDEO", giving "JhTjwzActivityNew_VIDEO"; it is
	 * passed to PayActivity under i7.
	 */
	public static final String TAG_VIDEO = JhTjwzActivityNew.class
			.getSimpleName().toString() + "_VIDEO";
	private PatientImageDao pidservice;
	private Button btn_left;
	private int scanType;
	private int doctroId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jh_tjwz_config_time);
		jdservice = JiahaoDao.getInstance();
		pidservice = PatientImageDao.getInstance();
		initUI();
		// Runs after initUI because it reads cmbean. With no extras cmbean is null, the exception
		// is caught and printed, and no price request goes out.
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
		// 付款金额
		et_zfje = (EditText) findViewById(R.id.et_zfje);

		from = "ZhuanjiaDetailActivityVideo";
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			cmbean = (CaseModelDoctorId) bundle.getSerializable(VIDEO_BEAN);
		}
	}

	/*
	 * 获取视频价格；
	 */
	private void doNetWork() {
		try {
			JsonObject jsonRootObj = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("SpecialistId", cmbean.getSpecialistId());
			body.addProperty("PriceType", 1);

			jsonRootObj.add("body", body);
			jsonRootObj.add("header", MainActivity.headerString);
			requestPostAsyncRequest(
					1,
					getString(R.string.progress_login),
					"https://dev.consult.example:9000/AppApI3/api/Consultation/GetSpecialistPrice",
					jsonRootObj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 网络交互回调
	 */
	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			if (msg.what == 1) {
				// msg.result得到的是单价
				String price = String.format(Locale.US, "%.2f", Double.valueOf(msg.result));
				et_zfje.setText(price + "元");
				// The watcher is attached only once the price has arrived, so a duration typed
				// earlier does not update the fee until it is edited again.
				et_dhsc.addTextChangedListener(new PriceTextWatcher(price));
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 2:
			if (msg.what == 1) {
				// 添加视频咨询
				try {
					// The reply must carry int fields Id and OrderId. If either is missing, the
					// JSONException is printed and payment is not opened.
					JSONObject obj = new JSONObject(msg.result);
					consulationId2 = obj.getInt("Id");
					orderId = obj.getInt("OrderId");
					// consulationId2 is kept in a field because onActivityResult later passes it
					// to the order detail screen.
					intentToPay(consulationId2, orderId, VideoSetTimeActivity.TAG_VIDEO, ConstantUtil.REQUEST_VIDEO_PAY);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		}
	}

	/**
	 * @param consulationId
	 *            订单id
	 * @param orderId
	 *            订单号
	 * @param tagPay
	 */
	private void intentToPay(int consulationId, int orderId, String tagPay, int code) {
		// Passes the tag under i7, the consultation id under i11 and the order id under i1. The
		// result comes back to onActivityResult with the given request code.
		Intent intentTobl = new Intent(this, PayActivity.class);
		intentTobl.putExtra("i7", tagPay);
		intentTobl.putExtra("i11", consulationId);
		intentTobl.putExtra("i1", orderId);
		startActivityForResult(intentTobl, code);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			break;
		case R.id.bar_right_btn:
			String time = et_dhsc.getText().toString().trim();
			if (TextUtils.isEmpty(time)) {
				ToastUtil.showToastShort("时间不能为空");
			} else {
				// The duration must be set on the bean before doNetWorkSpwz serializes it, so that
				// it is included in the posted body.
				cmbean.setPayTime(Integer.parseInt(time));
				doNetWorkSpwz();
			}
			break;

		default:
			break;
		}
	}

	private void doNetWorkSpwz() {
		try {
			JsonObject jsonRootObj = new JsonObject();
			Gson gson = new Gson();
			// Gson serializes the bean's fields into the request body.
			JsonElement je = gson.toJsonTree(cmbean);
			jsonRootObj.add("body", je);
			jsonRootObj.add("header", MainActivity.headerString);
			requestPostAsyncRequest(
					2,
					getString(R.string.progress_loading),
					"https://dev.consult.example:9000/AppApI3/api/Consultation/AddVideo",
					jsonRootObj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The phone and JZ branches only pass the success result on and close. intentToPay here
		// uses only REQUEST_VIDEO_PAY.
		switch (requestCode) {
		case ConstantUtil.REQUEST_PHONE_PAY:
			if (resultCode == ConstantUtil.REQUEST_PHONE_PAY_SUCCESS) {
				this.setResult(ConstantUtil.REQUEST_PHONE_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		case ConstantUtil.REQUEST_JZ_PAY:
			if (resultCode == ConstantUtil.REQUEST_JZ_PAY_SUCCESS) {
				this.setResult(ConstantUtil.REQUEST_JZ_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		case ConstantUtil.REQUEST_VIDEO_PAY:
			/*
			 * 从支付界面返回，判断支付成功后，结束界面，进入订单界面。
			 */
			if (resultCode == ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS) {
				this.setResult(ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS);
				// The order detail gets 6 under i7 and the consultation id returned by AddVideo
				// under i1.
				Intent intent = new Intent(mContext, OrderDetailActivity.class);
				intent.putExtra("i7", 6);
				intent.putExtra("i1", consulationId2);
				startActivity(intent);
				// The application may hold no such activity, hence the null check. Finishing it
				// takes the earlier screen off the back stack as well.
				JhTjwzActivityZenneLor mJhTjwzActivityZenneLor = ((GlobalApplication) getApplication())
						.getJhTjwzActivityZenneLor();
				if (mJhTjwzActivityZenneLor != null) {
					mJhTjwzActivityZenneLor.finish();
				}
				onBackPressed();
			}
			break;
		}
		// super is called for every request code, whether or not a branch matched.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/*
	 * 根据输入的时间和单价计算应付金额
	 */
	class PriceTextWatcher implements TextWatcher {

		private String price;

		public PriceTextWatcher(String price) {
			this.price = price;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {}

		/**
		 * Recalculates the fee from the field's text. For example, price "30.00" and time "3" show
		 * "90.00元". Empty text or a value of 0 or less leaves the fee as it was.
		 */
		public void afterTextChanged(Editable s) {
			String time = et_dhsc.getText().toString().trim();
			if (!"".equals(time)) {
				int amount = Integer.valueOf(time);
				if (amount > 0) {
					// 文本内容不为空，则计算应付金额
					Double priceD = Double.valueOf(price);
					times = Integer.valueOf(time);
					String zh = String.format("%.2f", priceD * times);
					et_zfje.setText(zh + "元");
				}
			}
		}
	}
}
