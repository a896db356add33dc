/*
 * Counts down on a button: on every tick it disables the button, sets the cxid background and
 * shows the remaining seconds over the total. When time runs out it re-enables the button with the
 * R.string.hqyzm text and the fsid background. The caller creates the timer and calls start().
 */
package com.soldenia.patient.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.soldenia.patient.R;

public class TimeCount extends CountDownTimer {
	private Button button;
	private long max;
	private String hqcode;
	private int fsid;
	private int cxid;
	public TimeCount(long millisInFuture, long countDownInterval, Button button, Context context,int fsid,int cxid) {
		super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
		this.button = button;
		this.max=millisInFuture;
		this.hqcode=context.getString(R.string.hqyzm);
		this.fsid=fsid;
		this.cxid=cxid;
	}
	@Override
	public void onFinish() {//计时完毕时触发
		this.button.setText(hqcode);
		this.button.setBackgroundResource(this.fsid);
		this.button.setEnabled(true);
	}
	@Override
	public void onTick(long millisUntilFinished){//计时过程显示
		// Both values go through integer division, which truncates: with 60000 ms in total and
		// 42500 ms left, the text reads 42/60.
		this.button.setText(millisUntilFinished/1000+"/"+max/1000);
		this.button.setBackgroundResource(this.cxid);
		this.button.setEnabled(false);

	}
}
