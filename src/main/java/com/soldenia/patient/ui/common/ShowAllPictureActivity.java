/*
 * Shows every image folder on external storage as a grid. onCreate starts a plain thread that runs
 * the bucket query, stores the list in dirs and posts message 0. ShowAllPictureHandler then builds
 * the adapter on the main thread. Tapping a folder opens its detail screen, and an OK result from
 * that screen is passed back to this activity's caller.
 */
package com.soldenia.patient.ui.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.GridView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.LocalPhoto;
import com.soldenia.patient.ui.base.BaseActivity;

import java.util.ArrayList;

public class ShowAllPictureActivity extends BaseActivity {

	protected static final String TAG = "ShowAllPictureActivity";
	ArrayList<LocalPhoto> dirs;
	GridView picgridView;
	ShowAllPictureAdapter adapter;

	/**
	 * The handler is created during field setup, so it is tied to the main thread's looper and its
	 * handleMessage runs where views may be changed.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new ShowAllPictureHandler(this);

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_px_show_all_picture);
		initWidget();
		initAction();
		new LoadDirsThread().start();
	}

	private void initWidget() {
		initTitleBarWithImgBtn(getString(R.string.xzxc), null);
		picgridView = (GridView) findViewById(R.id.imagegridview);
	}

	private void initAction() {
		picgridView.setOnItemClickListener(new PhotoItemClickListener(this));
	}

	private class LoadDirsThread extends Thread {
		@Override
		public void run() {
			// 读取外部存储器所有图片
			dirs = ContentResolverHelper.queryLocalImageDir(ShowAllPictureActivity.this);
			mHandler.sendEmptyMessage(0);

		}
	}

	@Override
	protected void onDestroy() {

		System.gc();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
