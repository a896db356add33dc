/*
 * Runs one video call in one of two modes, chosen by the i2 extra. With i2, the screen dials that
 * account and attaches a tick listener to the chronometer. Without it, the screen shows an
 * incoming call from the VoIP intent extras, which can be answered or rejected. Call state arrives
 * through VoIPCallHelper's listener callbacks, which update the status text, start the chronometer
 * on answer and close the screen on release. A close_v broadcast also finishes the screen; its
 * receiver is registered in onCreate and removed in onDestroy.
 */
package com.belromex.video;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.utils.ConstantNetUtil;
import com.soldenia.patient.utils.VolleyUtils;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.VideoRatio;

/**
 * 视频通话界面：呼叫医生（i2）的云通讯账号，接通后计时；每满一分钟上报通话时长，
 * 超过本次可用秒数（i10）自动挂断。也是云通讯来电时打开的界面（initSDK 的 PendingIntent）：
 * 显示来电者，可接听或挂断，来电的时长由呼叫方计。通话中可静音。
 */
public class VideoActivity extends FragmentActivity implements View.OnClickListener,
		VoIPCallHelper.OnCallEventNotifyListener {

	// 本次视频可用秒数，已通话秒数
	int syseconds;
	int time = 0;

	private String affid;
	private String callId;
	private Chronometer chronometer;
	private TextView tv_state;
	private Button btn_answer;
	private Button btn_mute;
	// 来电尚未接听
	private boolean ringing;
	private VideoCloseReceiver closeReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		affid = getIntent().getStringExtra("i1");
		syseconds = getIntent().getIntExtra("i10", 0);

		tv_state = (TextView) findViewById(R.id.video_state);
		chronometer = (Chronometer) findViewById(R.id.video_chronometer);
		btn_answer = (Button) findViewById(R.id.video_answer);
		btn_mute = (Button) findViewById(R.id.video_mute);
		btn_answer.setOnClickListener(this);
		btn_mute.setOnClickListener(this);
		findViewById(R.id.video_hangup).setOnClickListener(this);

		// 通话界面关闭的广播
		closeReceiver = new VideoCloseReceiver(this);
		registerReceiver(closeReceiver, new IntentFilter("close_v"));

		// The listener is registered before dialling so that state changes of the new call reach
		// this screen.
		VoIPCallHelper.setOnCallEventNotifyListener(this);
		String docUserId = getIntent().getStringExtra("i2");
		if (docUserId != null) {
			chronometer.setOnChronometerTickListener(new VideoTimerTickListener(this));
			tv_state.setText("正在呼叫医生");
			callId = VoIPCallHelper.makeCall(ECVoIPCallManager.CallType.VIDEO, docUserId);
		} else {
			callId = getIntent().getStringExtra(ECDevice.CALLID);
			// Without a call id there is nothing to answer, so the answer button stays hidden and
			// hang-up simply closes the screen.
			ringing = callId != null;
			tv_state.setText(getIntent().getStringExtra(ECDevice.CALLER) + " 来电");
			btn_answer.setVisibility(ringing ? View.VISIBLE : View.GONE);
		}
		showMute();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.video_hangup) {
			doHandUpReleaseCall();
		} else if (v.getId() == R.id.video_answer) {
			VoIPCallHelper.acceptCall(callId);
		} else if (v.getId() == R.id.video_mute) {
			VoIPCallHelper.setMute();
			showMute();
		}
	}

	private void showMute() {
		btn_mute.setText(VoIPCallHelper.getMute() ? R.string.video_unmute : R.string.video_mute);
	}

	/**
	 * 上报已通话的分钟数
	 */
	void doNetWorkTime() {
		JsonObject body = new JsonObject();
		body.addProperty("Id", affid);
		// Integer division reports whole minutes: 119 seconds report 1, and 120 seconds report 2.
		body.addProperty("Minutes", time / 60);
		JsonObject json = new JsonObject();
		json.add("body", body);
		json.add("header", MainActivity.headerString);
		VolleyUtils.post(1, ConstantNetUtil.AddVideoTime, json.toString(), new VideoTimeCallback());
	}

	/**
	 * 挂断：结束计时并释放呼叫，RELEASED 回调后关闭界面
	 */
	void doHandUpReleaseCall() {
		chronometer.stop();
		// With no call id the screen just closes. Otherwise, an incoming call that is still
		// ringing is rejected and any other call is released.
		if (callId == null) {
			finish();
		} else if (ringing) {
			VoIPCallHelper.rejectCall(callId);
		} else {
			VoIPCallHelper.releaseCall(callId);
		}
	}

	@Override
	public void onCallProceeding(String callId) {
		tv_state.setText("正在呼叫医生");
	}

	@Override
	public void onCallAlerting(String callId) {
		tv_state.setText("等待医生接听");
	}

	@Override
	public void onCallAnswered(String callId) {
		// Clearing ringing makes a later hang-up release the call instead of rejecting it.
		ringing = false;
		btn_answer.setVisibility(View.GONE);
		tv_state.setText("视频通话中");
		// The base is reset to now so the chronometer counts from the moment of answering.
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();
	}

	@Override
	public void onCallReleased(String callId) {
		chronometer.stop();
		tv_state.setText("通话结束");
		finish();
	}

	@Override
	public void onMakeCallFailed(String callId, int error) {
		chronometer.stop();
		tv_state.setText("呼叫失败:" + error);
		// Clearing callId makes a later hang-up close the screen at once, because there is no call
		// to release.
		this.callId = null;
	}

	@Override
	public void onMakeCallback(ECError reason, String callid, String caller) {
		// 本界面不请求回呼
	}

	@Override
	public void onVideoRatioChanged(VideoRatio ratio) {
		// 画面由 SDK 绘制，分辨率变化无需处理
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(closeReceiver);
		super.onDestroy();
	}
}
