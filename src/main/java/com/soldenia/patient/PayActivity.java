/*
 * Payment screen for one order. onCreate reads the order id, the wenZhenId and the service type
 * from the intent extras into static fields, registers a broadcast receiver and fetches the order
 * detail to show the doctor name and amount. Tapping llzfb, llyl or llwx starts the AlipayTask
 * path, UnionPay or WeChat Pay; each first posts an id to the server, and networkCallBack hands
 * the reply to the matching SDK, keyed by request codes 1 to 4. A missing or non-positive amount
 * skips payment and finishes at once with a success result, as does a UnionPay success seen in
 * onActivityResult. The result code comes from serviceType, or from fromTagResult when the screen
 * was opened with a source tag.
 */
package com.soldenia.patient;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.bean.SimpleOrderPay;
import com.soldenia.patient.constant.ServiceEnum;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.WeixinRes;
import com.soldenia.patient.huizhen.HzAddDoctorActivity;
import com.soldenia.patient.jiahao.JhZhuanjiaApplyActivity;
import com.soldenia.patient.jiahao.JhZhuanjiadetail;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.zxing.activity.XzrqShangmen;
import com.zxing.activity.YuYueGuaHaoActivity;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseNetWorkActivity implements View.OnClickListener {
	//////////////支付宝参数///////////////
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	////////////银联参数////////////
	private static final String TN_URL_01 ="http://202.101.25.178:8080/sim/gettn"; 
	/**
	 * Static, so a second PayActivity overwrites the values the first one reads; filled in initUI
	 * from the extras i9, i1 and i7.
	 */
	public static int wenZhenId;
	public static int orderId;
	private TextView tv_keshi,tv_money,tv_name;
	private String ddID;
	private LinearLayout llzfb,llyl,llwx;
	private IWXAPI api;
	public static int serviceType;

	private DecimalFormat dformat =new DecimalFormat("0.00");
	/**
	 * Mode string passed unchanged to UPPayAssistEx.startPayByJAR with every transaction number.
	 */
	private final String mMode = "00";
	/**
	 * Handler and receiver are built with this activity instance; what they do lives in
	 * PayResultHandler and PayBroadcastReceiver.
	 */
	Handler mHandler =new PayResultHandler(this);
	private BroadcastReceiver broadcastReceiver1 = new PayBroadcastReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next,R.anim.close_main);
		setContentView(R.layout.activity_pay);
		initUI();
		// onDestroy unregisters this receiver, so each onCreate must register it exactly once;
		// unregisterReceiver throws for a receiver that was never registered.
		IntentFilter filter = new IntentFilter();
		filter.addAction("close_this");
		filter.addAction("j2");
		filter.addAction("j4");
		filter.addAction("j5");
		filter.addAction("j7");
		this.registerReceiver(broadcastReceiver1, filter);
		// The detail request uses the values initUI just read, so initUI must run first.
		doNetWork(wenZhenId, serviceType);
	}
	private void initUI() {
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		initTitleBarWithImgBtn(getString(R.string.zffs), null);
		// The intent must carry extras, or getExtras returns null and these calls throw.
		// Bundle.getInt returns 0 when the key holds a non-int, so a String i7 leaves serviceType
		// at 0 and the source-tag branch below takes over.
		serviceType=getIntent().getExtras().getInt("i7");
		wenZhenId=getIntent().getExtras().getInt("i9");
		orderId=getIntent().getExtras().getInt("i1");
		if (getIntent().getExtras().get("i7") instanceof String) {// 订单表单传来源标记, 订单在i1(不是数字时在i11)
			fromTag=getIntent().getExtras().getString("i7");
			// Both ids receive the same value, e.g. i1 = 42 gives 42 for both; otherwise the int
			// under i11.
			orderId=wenZhenId=getIntent().getExtras().get("i1") instanceof Integer ? orderId : getIntent().getExtras().getInt("i11");
		}
		// Only TEL and VEDIO show the time row, with the fixed texts 10 and 15 minutes; other
		// types keep the layout's visibility.
		if (ServiceEnum.TEL.getKey()==serviceType) {
			LinearLayout ll_time=(LinearLayout) findViewById(R.id.ll_time);
			TextView tv_time_info=(TextView) findViewById(R.id.tv_time_info);
			ll_time.setVisibility(View.VISIBLE);
			tv_time_info.setText("10分钟");
		}
		if (ServiceEnum.TUWEN.getKey()==serviceType) {
		}
		if (ServiceEnum.VEDIO.getKey()==serviceType) {
			LinearLayout ll_time=(LinearLayout) findViewById(R.id.ll_time);
			TextView tv_time_info=(TextView) findViewById(R.id.tv_time_info);
			ll_time.setVisibility(View.VISIBLE);
			tv_time_info.setText("15分钟");
		}
		tv_name=(TextView) findViewById(R.id.tv_name);
		tv_keshi=(TextView) findViewById(R.id.tv_keshi);
		tv_money=(TextView) findViewById(R.id.tv_money);
		llzfb=(LinearLayout) findViewById(R.id.llzfb);
		llyl=(LinearLayout) findViewById(R.id.llyl);
		llwx=(LinearLayout) findViewById(R.id.llwx);
		llzfb.setOnClickListener(this);
		llyl.setOnClickListener(this);
		llwx.setOnClickListener(this);
	}
	/**
	 * 微信支付
	 */
	private void payToWeixin() {
		// Without the WeChat app installed nothing is requested and only a toast shows.
		if (!api.isWXAppInstalled()) {
			ToastUtil.showToastLong("没有安装微信!");
		}else if (TextUtils.isEmpty("YOUR_WECHAT_PARTNER_ID")) {
			new AlertDialog.Builder(this)
			.setTitle("警告").setMessage("需要配置MCHID")
			.setPositiveButton("确定", new PayFinishClickListener(this)).show();
		}else {
			try {
				JsonObject requestJson=new JsonObject();
				JsonObject body = new JsonObject();
				// VEDIO orders are paid by wenZhenId against RemoteTenPay, every other type by
				// orderId against TenPay; the reply comes back as request code 3.
				if (ServiceEnum.VEDIO.getKey()==serviceType) {
					body.addProperty("id", wenZhenId);
				}else {
					body.addProperty("id", orderId);
				}
				requestJson.add("body",body);
				requestJson.add("header", MainActivity.headerString);
				String url;
				if (ServiceEnum.VEDIO.getKey()==serviceType) {
					url="https://api.patient-app.example/v1/order/RemoteTenPay";
				}else {
					url="https://api.patient-app.example/v1/order/TenPay";
				}
				requestPostAsyncRequest(3,getString(R.string.progress_loading),
						url, requestJson.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 支付宝支付
	 */
	public void payToAli() {
		try {
			JsonObject requestJson=new JsonObject();
			JsonObject body = new JsonObject();
			// Same id choice as the other payment paths; the reply comes back as request code 4
			// and carries the order string for AlipayTask.
			if (ServiceEnum.VEDIO.getKey()==serviceType) {
				body.addProperty("id", wenZhenId);
			}else {
				body.addProperty("id", orderId);
			}
			requestJson.add("body",body);
			requestJson.add("header", MainActivity.headerString);
			requestPostAsyncRequest(4,getString(R.string.progress_loading),
					"https://dev.patient-app.example:9000/AppApI3/api/Order/GetAliPayUnifiedorderInfo",
					requestJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llzfb:
			payToAli();
			break;
		case R.id.llyl:
			doNetWorkUppay();
			break;
		case R.id.llwx:
			payToWeixin();
			break;
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(broadcastReceiver1);
	}
	/**
	 * The parameter orderId shadows the static field; onCreate passes wenZhenId here, sent as id
	 * with the service type as subId. VEDIO switches to the remoteDetail endpoint, and both paths
	 * reply under request code 1.
	 */
	private void doNetWork(int orderId,int type) {
		try {
			JsonObject requestJson=new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("id", orderId);
			body.addProperty("subId", type);
			requestJson.add("body",body);
			requestJson.add("header", MainActivity.headerString);
			if (ServiceEnum.VEDIO.getKey()==type) {
				requestPostAsyncRequest(1,getString(R.string.progress_loading),
						"https://api.patient-app.example/v1/order/remoteDetail",
						requestJson.toString());
			}else {
				requestPostAsyncRequest(1,getString(R.string.progress_loading),
						"https://api.patient-app.example/v1/order/detail",
						requestJson.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 银联支付
	 */
	private void doNetWorkUppay() {
		try {
			JsonObject requestJson=new JsonObject();
			JsonObject body = new JsonObject();
			// Id chosen as in the other payment paths; the reply, request code 2, must carry the
			// transaction number tn.
			if (ServiceEnum.VEDIO.getKey()==serviceType) {
				body.addProperty("id", wenZhenId);
			}else {
				body.addProperty("id", orderId);
			}
			requestJson.add("body",body);
			requestJson.add("header", MainActivity.headerString);
			requestPostAsyncRequest(2,getString(R.string.progress_loading),
					"https://dev.patient-app.example:9000/AppApI3/api/Order/GetUnionPayTn",
					requestJson.toString());
			MyLogUtil.v("json->",requestJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			if (msg.what == 1) {
				try {
					MyLogUtil.i("message.result-------",msg.result);
					// Any exception from parsing or from a null detail object is caught below and
					// ends this handling early.
					SimpleOrderPay pay=JsonUtils.getBean(msg.result,"detail",SimpleOrderPay.class);

					tv_name.setText(""+pay.getDoctorName());
					// A null amount shows as 0.00; e.g. an amount of 25 shows as 25.00 followed by
					// the yuan string.
					tv_money.setText(dformat.format(pay.getAmount() != null ? pay.getAmount() : 0).toLowerCase()+getResources().getString(R.string.yuan));

					// Only a positive amount keeps the screen open for payment; null or 0 goes
					// straight to a success result and finish.
					if (pay.getAmount() != null && pay.getAmount() > 0) {

					}else {
						// serviceType is checked before fromTag, so fromTag decides the result
						// only when serviceType matches none of TUWEN, TEL and VEDIO; if both
						// miss, finish runs with no result set.
						if (ServiceEnum.TUWEN.getKey()==serviceType) {
							setResult(ConstantUtil.REQUEST_WZ_PAY_SUCCESS);
						}else if (ServiceEnum.TEL.getKey()==serviceType) {
							setResult(ConstantUtil.REQUEST_PHONE_PAY_SUCCESS);
						}else if (ServiceEnum.VEDIO.getKey()==serviceType) {
							setResult(ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS);
						}else if (fromTag != null) {
							setResult(fromTagResult());
						}
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
			} break;
		case 2:
			if (msg.what == 1) {
				try {
					JSONObject jsonObject = new JSONObject(msg.result);
					// getString throws JSONException when tn is absent, which shows the zwsj toast
					// instead of starting UnionPay.
					tn = jsonObject.getString("tn");
					// The outcome is read back in onActivityResult from its pay_result extra.
					UPPayAssistEx.startPayByJAR(PayActivity.this, com.unionpay.uppay.PayActivity.class,
							null, null, tn, mMode);
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
				}
			}else {
				ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
			}break;
		case 3:

			if (msg.what == 1) {
				if (msg.result!=null) {
					try {
						JSONObject jsonObject = new JSONObject(msg.result);
						// The text is parsed into a JSONObject before mapping to WeixinRes, so
						// malformed text fails here and is only printed.
						WeixinRes weixinR = JsonUtils.getBean(jsonObject.toString(), WeixinRes.class);
						PayReq req = new PayReq();
						req.appId = "YOUR_WECHAT_APP_ID";
						req.partnerId = "YOUR_WECHAT_PARTNER_ID";
						req.prepayId = weixinR.getPrepayId();	
						req.nonceStr = weixinR.getNonceStr();
						req.timeStamp = weixinR.getTimeStamp();
						req.packageValue = weixinR.getPackageValue();
						req.sign = weixinR.getSign();
						// registerApp runs before sendReq so the API object is registered under
						// the same app id that the request carries.
						api.registerApp("YOUR_WECHAT_APP_ID");
						api.sendReq(req);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else {
					ToastUtil.showToastLong("请求出现错误！稍后再试。");
				}
			}else {
				ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
			}break;
		case 4:
			if (msg.what == 1) {
				if (msg.result!=null) {
					try {
						JSONObject jsonObject = new JSONObject(msg.result);
						// ReturnString holds the server-built order info; AlipayTask then runs on
						// its own thread, off the UI thread.
						String orderInfo = jsonObject.getString("ReturnString");
						AlipayTask alipayTask = new AlipayTask(this, orderInfo);
						Thread aliThread = new Thread(alipayTask);
						aliThread.start();
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else {
					ToastUtil.showToastLong("请求出现错误！稍后再试。");
				}
			}else {
				// Shows the error text carried by the message.
				ToastUtil.showToastLong(msg.error);
			}break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a returned Intent is handled; its extras must hold pay_result, or getExtras or
		// equalsIgnoreCase throws.
		if (data != null) {
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				// success picks the result code the same way as the zero-amount path, then
				// onBackPressed closes the screen; fail changes nothing and cancel only updates
				// msg.
				msg = "支付成功！";
				if (ServiceEnum.TUWEN.getKey()==serviceType) {
					setResult(ConstantUtil.REQUEST_WZ_PAY_SUCCESS);
				}else if (ServiceEnum.TEL.getKey()==serviceType) {
					setResult(ConstantUtil.REQUEST_PHONE_PAY_SUCCESS);
				}else if (ServiceEnum.VEDIO.getKey()==serviceType) {
					setResult(ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS);
				}else if (fromTag != null) {
					setResult(fromTagResult());
				}
				onBackPressed();
			} else if (str.equalsIgnoreCase("fail")) {

			} else if (str.equalsIgnoreCase("cancel")) {
				msg = "用户取消了支付";
			}
		}
	}
	/**
	 * Text of the last UnionPay outcome, written by onActivityResult.
	 */
	public String msg = "";
	private String tn;
	/**
	 * Source tag from a String i7 extra; null when i7 was an int, and fromTagResult is only called
	 * when it is set.
	 */
	String fromTag;

	/**
	 * 订单表单以来源标记打开本页时, 支付成功回给它的结果码: 它的请求码加1 (见ConstantUtil)
	 */
	int fromTagResult() {
		// Suffix tests run first, so a tag ending in _PHONE maps to the phone result before any
		// class-name comparison below; a tag that matches nothing falls back to the WZ result.
		if (fromTag.endsWith("_PHONE")) {
			return ConstantUtil.REQUEST_PHONE_PAY_SUCCESS;
		} else if (fromTag.endsWith("_JZ")) {
			return ConstantUtil.REQUEST_JZ_PAY_SUCCESS;
		} else if (fromTag.endsWith("_VIDEO")) {
			return ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS;
		} else if (fromTag.endsWith("_GROUP") || fromTag.equals(HzAddDoctorActivity.class.getSimpleName())) {
			return ConstantUtil.REQUEST_GROUP_PAY_SUCCESS;
		} else if (fromTag.endsWith("_SMZL")) {
			return ConstantUtil.REQUEST_SMZL_PAY_SUCCESS;
		} else if (fromTag.equals(YuYueGuaHaoActivity.class.getSimpleName())) {
			return ConstantUtil.REQUEST_YYGH_PAY_SUCCESS;
		} else if (fromTag.equals(JhZhuanjiadetail.TAG) || fromTag.equals(JhZhuanjiaApplyActivity.TAG) || fromTag.equals(XzrqShangmen.TAG)) {
			return ConstantUtil.REQUEST_JH_PAY_SUCCESS;
		}
		return ConstantUtil.REQUEST_WZ_PAY_SUCCESS;
	}
}
