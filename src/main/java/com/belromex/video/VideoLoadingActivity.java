/*
 * Prepares a video consultation with two requests chained by a broadcast. The account request logs
 * in to the VoIP SDK, the LOGIN_SUCCESS receiver then triggers the begin request, and that reply
 * opens VideoActivity. Both requests send the order id and go through VideoLoadingCallback to
 * networkCallBack, which tells them apart by request code. A close button and a timeout thread,
 * both set up in onCreate, can also end the screen.
 */
package com.belromex.video;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.ConstantNetUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VolleyUtils;
import com.yuntongxun.ecsdk.ECDevice;

import org.json.JSONObject;

/**
 * 视频问诊准备界面：取本次视频的云通讯账号并登录云通讯，登录成功（LOGIN_SUCCESS 广播）后开始视频，
 * 进入 VideoActivity。十秒内未完成则自动关闭。
 */
public class VideoLoadingActivity extends FragmentActivity {

	/**
	 * Request codes passed as what to VolleyUtils.post and told apart in networkCallBack through
	 * msg.requestCode.
	 */
	private static final int REQUEST_CLIENT = 1;
	private static final int REQUEST_BEGIN = 2;

	// 视频问诊 id（i1），医生的云通讯账号
	private String affid;
	private String docUserId;

	private LoginSuccessReceiver loginSuccessReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_loading);
		affid = getIntent().getStringExtra("i1");
		// The order id is also published on GlobalApplication for code outside this screen.
		GlobalApplication.currentVideoOrderId = affid;

		findViewById(R.id.video_loading_close).setOnClickListener(new LoadingCloseClickListener(this));
		loginSuccessReceiver = new LoginSuccessReceiver(this);
		// The receiver is registered before any request is sent, so the login broadcast already
		// has a receiver.
		registerReceiver(loginSuccessReceiver, new IntentFilter(initSDK.LOGIN_SUCCESS));
		new LoadingTimeoutThread(this).start();

		doNetWork();
	}

	/**
	 * 获取本次视频的云通讯账号
	 */
	private void doNetWork() {
		postOrder(REQUEST_CLIENT, ConstantNetUtil.GetPatVideoClient_RLYTX);
	}

	/**
	 * 云通讯登录成功后：开始视频
	 */
	void doNetWork1() {
		postOrder(REQUEST_BEGIN, ConstantNetUtil.BeginVideo);
	}

	/** 以本次视频订单号（Id）请求 url，结果交给 VideoLoadingCallback */
	private void postOrder(int what, String url) {
		JsonObject body = new JsonObject();
		body.addProperty("Id", affid);
		JsonObject json = new JsonObject();
		json.add("body", body);
		json.add("header", MainActivity.headerString);
		VolleyUtils.post(what, url, json.toString(), new VideoLoadingCallback(this));
	}

	void networkCallBack(AsyncTaskMessage msg) {
		// A reply that arrives after the screen is closing, through timeout or the close button,
		// is dropped.
		if (isFinishing()) {
			return;
		}
		// Any failed step shows the error and ends the screen; there is no retry.
		if (msg.what != 1) {
			ToastUtil.showToastLong(msg.error);
			finish();
			return;
		}
		try {
			switch (msg.requestCode) {
			case REQUEST_CLIENT:// 账号：登录云通讯，成功后由 LoginSuccessReceiver 调用 doNetWork1
				JSONObject client = new JSONObject(msg.result);
				String userId = client.getString("UserId");
				docUserId = client.getString("DocUserId");
				UserInfo.save(this, userId);
				// In this case the flow skips waiting for LOGIN_SUCCESS and sends the begin
				// request itself.
				if (ECDevice.isInitialized()) {// 本次运行中已登录过（initSDK.init 不再登录）：直接开始视频
					doNetWork1();
				} else {
					initSDK.init(getApplicationContext(), userId, client.getString("Pwd"));
				}
				break;
			case REQUEST_BEGIN:// 开始视频：Body 为本次视频可用的秒数
				Intent intent = new Intent(this, VideoActivity.class);
				intent.putExtra("i1", affid);
				intent.putExtra("i2", docUserId);
				// Example: a body of " 600 " trims to 600 seconds; a body that is not a number
				// throws and lands in the catch below.
				intent.putExtra("i10", Integer.parseInt(msg.result.trim()));
				startActivity(intent);
				finish();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			ToastUtil.showToastLong(getString(R.string.error_data));
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(loginSuccessReceiver);
		super.onDestroy();
	}
}
