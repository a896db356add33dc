/*
 * Builds the message screen and gives each control its own listener class, each holding this
 * activity, then listens for four broadcast actions that IMMessageReceiver handles. The view
 * fields are package-private so those listeners and RecordTimerTask can reach them. While
 * recording, a timer runs on recordHandler. onDestroy stops that timer and unregisters the
 * receiver that onCreate registered.
 */
package com.soldenia.patient.video;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldenia.patient.R;

/**
 * 即时消息界面：文字输入与发送、按住录音（计时）、更多面板（发送文件）。
 * 发送结果与文件进度由 IMMessageReceiver 显示。
 */
public class IMMessageActivity extends FragmentActivity {

	/**
	 * Request code sent with the file chooser that openFile starts.
	 */
	private static final int REQUEST_FILE = 1;

	View im_audio;
	View im_key;
	View im_send_btn;
	View im_ll_more;
	View im_ll_record;
	View im_iv_record;
	EditText im_send_text;
	TextView im_tv_record;

	// 松手时是否发送录音（手指上滑出按钮为取消）；上次录音结束时间
	boolean send_record = true;
	long uptime = 0;

	private IMMessageReceiver imMessageReceiver;
	/**
	 * Created during field initialisation on the UI thread, so RecordTimerTask runs there and may
	 * write to im_tv_record directly.
	 */
	private Handler recordHandler = new Handler();
	private RecordTimerTask recordTimerTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_im_message);

		im_send_text = (EditText) findViewById(R.id.im_send_text);
		im_send_btn = findViewById(R.id.im_send_btn);
		im_audio = findViewById(R.id.im_audio);
		im_key = findViewById(R.id.im_key);
		im_ll_more = findViewById(R.id.im_ll_more);
		im_ll_record = findViewById(R.id.im_ll_record);
		im_iv_record = findViewById(R.id.im_iv_record);
		im_tv_record = (TextView) findViewById(R.id.im_tv_record);

		im_send_text.addTextChangedListener(new InputTextWatcher(this));
		im_send_text.setOnClickListener(new SendModeClickListener(this));
		im_send_btn.setOnClickListener(new SendMessageClickListener(this));
		im_audio.setOnClickListener(new ShowAudioClickListener(this));
		im_key.setOnClickListener(new ShowKeyboardClickListener(this));
		findViewById(R.id.im_more).setOnClickListener(new MoreToggleClickListener(this));
		findViewById(R.id.im_file).setOnClickListener(new OpenFileClickListener(this));
		im_iv_record.setOnTouchListener(new RecordTouchListener(this));

		imMessageReceiver = new IMMessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(UIDfineAction.ACTION);
		filter.addAction(UIDfineAction.ACTION_SEND_FILE_PROGRESS);
		filter.addAction(UIDfineAction.ACTION_MSG);
		filter.addAction(UIDfineAction.ACTION_STATUS);
		// Registered in onCreate and removed in onDestroy rather than per resume, so results still
		// arrive while the screen is paused.
		registerReceiver(imMessageReceiver, filter);
	}

	/**
	 * 选择要发送的文件
	 */
	void openFile() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE);
	}

	/**
	 * 开始录音计时：每秒在 im_tv_record 显示已录秒数
	 */
	void startRecordTimer() {
		// Cancels any running task first, so starting again counts from zero instead of two tasks
		// each posting every second.
		stopTimer();
		recordTimerTask = new RecordTimerTask(this, recordHandler);
		// The first tick comes after one full second, so the label first shows 1".
		recordHandler.postDelayed(recordTimerTask, 1000);
	}

	void stopTimer() {
		// The null check lets stopTimer be called when no timer is running, as both
		// startRecordTimer and onDestroy do.
		if (recordTimerTask != null) {
			recordHandler.removeCallbacks(recordTimerTask);
			recordTimerTask = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Removes the pending tick before teardown, so the task stops writing into this activity's
		// views.
		stopTimer();
		unregisterReceiver(imMessageReceiver);
		super.onDestroy();
	}
}
