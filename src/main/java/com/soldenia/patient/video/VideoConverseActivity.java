/*
 * Runs the in-call screen. onCreate reads the call details from the Intent, wires the speaker and
 * hang-up buttons to onClick, registers CallStateReceiver for the call actions and headset
 * plugging, and starts CallTimeTicker. The ticker's ACTION_CALL_TIME broadcast comes back through
 * CallStateReceiver, so the shown time follows the broadcast path and is not set on the view here.
 * ConverseHandler gets message 0 at start and message 1 on hang-up. The orientation listener is
 * registered only while the screen is resumed, and onDestroy removes the ticker and the receiver
 * set up in onCreate.
 */
package com.soldenia.patient.video;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.belromex.video.VoIPCallHelper;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;

/**
 * 视频通话中界面：显示通话时长与网络质量，可切换免提、挂断。
 * Intent: callId, times（可通话总时长 mm:ss）, times1（剩一分钟时的时长 mm:ss）, times22（到时的提示），
 * minutes/seconds（此前已通话的时长，计入显示）。
 */
public class VideoConverseActivity extends ConverseActivity implements View.OnClickListener {

	View converse_call_speaker;
	View converse_call_video;
	TextView converse_information;
	TextView converse_network;

	boolean countTimeEnabled = true;
	boolean isCloseVideo = false;
	boolean open_headset = true;
	boolean speakerPhoneState = false;
	int minutesplus;
	int secondsplus;
	String timer;
	String timerStr;
	Object times;
	Object times1;
	String times22;
	NotificationManager notificationManager;

	private String callId;
	private Handler handler;
	/**
	 * Created during field initialisation, so it is bound to the UI thread's looper and the ticker
	 * broadcasts from there.
	 */
	private Handler tickHandler = new Handler();
	private CallTimeTicker ticker;
	private CallStateReceiver callStateReceiver;
	private SensorManager sensorManager;
	private OrientationSensorListener sensorListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_converse);
		Intent intent = getIntent();
		callId = intent.getStringExtra("callId");
		// Declared as Object but filled from getStringExtra, so it is a String, or null when the
		// extra is absent.
		times = intent.getStringExtra("times");
		times1 = intent.getStringExtra("times1");
		times22 = intent.getStringExtra("times22");
		// Defaults to 0 when the caller passes no earlier call time.
		minutesplus = intent.getIntExtra("minutes", 0);
		secondsplus = intent.getIntExtra("seconds", 0);

		converse_information = (TextView) findViewById(R.id.converse_information);
		converse_network = (TextView) findViewById(R.id.converse_network);
		converse_call_speaker = findViewById(R.id.converse_call_speaker);
		converse_call_video = findViewById(R.id.converse_call_video);
		converse_call_speaker.setOnClickListener(this);
		converse_call_video.setOnClickListener(new NoopClickListener(this));
		findViewById(R.id.converse_call_hangup).setOnClickListener(this);

		callStateReceiver = new CallStateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(UIDfineAction.ACTION_DIAL_STATE);
		filter.addAction(UIDfineAction.ACTION_ANSWER);
		filter.addAction(UIDfineAction.ACTION_CALL_TIME);
		filter.addAction(UIDfineAction.ACTION_NETWORK_STATE);
		// ACTION_HEADSET_PLUG is a sticky system broadcast, so the receiver can get the current
		// headset state right after registering.
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		registerReceiver(callStateReceiver, filter);

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensorListener = new OrientationSensorListener(this);

		handler = new ConverseHandler(this);
		// Sent once at start; what message 0 does is decided by ConverseHandler.
		handler.sendEmptyMessage(0);
		// 通话计时，每秒广播一次 ACTION_CALL_TIME（ConverseHandler 只分派 what，不运行 Runnable）
		ticker = new CallTimeTicker(this, tickHandler);
		// The first tick comes after one second, matching the ticker's count that starts at 1.
		tickHandler.postDelayed(ticker, 1000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Devices without this sensor return null, and then registration is skipped.
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		if (sensor != null) {
			sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	protected void onPause() {
		// Paired with the registration in onResume, so the sensor is not listened to while the
		// screen is hidden.
		sensorManager.unregisterListener(sensorListener);
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.converse_call_speaker:// 免提
			// The state is read back from VoIPCallHelper after the call rather than flipped
			// locally, so the icon follows what the helper reports.
			VoIPCallHelper.setHandFree();
			speakerPhoneState = VoIPCallHelper.getHandFree();
			converse_call_speaker.setBackgroundResource(speakerPhoneState
					? R.drawable.converse_speaker_down : R.drawable.converse_speaker);
			break;
		case R.id.converse_call_hangup:// 挂断
			// callId is null when the Intent carried none; then only the screen closes.
			if (callId != null) {
				VoIPCallHelper.releaseCall(callId);
			}
			// Message 1 is handled only after this click returns, and by then isCloseVideo is
			// already true.
			isCloseVideo = true;
			handler.sendEmptyMessage(1);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		// 通话界面不发网络请求
	}

	@Override
	protected void onDestroy() {
		// Removing the ticker stops its once-a-second re-posting, which would otherwise go on
		// after the activity is destroyed.
		tickHandler.removeCallbacks(ticker);
		unregisterReceiver(callStateReceiver);
		super.onDestroy();
	}
}
