/*
 * Shows all images of one folder as a grid. The folder name arrives as the "dirname" extra,
 * becomes the title and drives QueryLocalImageTask, which fills listPhotos and the adapter.
 * Tapping a photo opens ShowImageActivity, and any OK result from it is passed to this activity's
 * caller before it finishes.
 */
package com.soldenia.patient.ui.common;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.LocalPhoto;
import com.soldenia.patient.ui.base.BaseActivity;

import java.util.ArrayList;

public class ShowDetailPicturesActivity extends BaseActivity {

	protected static final String TAG = "ShowDetailPicturesActivity";
	String dirname;
	ArrayList<LocalPhoto> listPhotos;
	GridView gridView;
	ShowDetailPicturesAdapter adapter;
	private AsyncTask<Void, Void, Void> execute;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_px_image_gridview_layout);
		Intent intent = getIntent();
		// If the extra is missing, dirname stays null, and the query then matches it as the text
		// "null".
		dirname = intent.getStringExtra("dirname");
		initWidget();
		initAction();
		quearlocalImg();
	}

	private void initWidget() {
		initTitleBarWithStringBtn(dirname, null);
		gridView = (GridView) findViewById(R.id.imagegridview);
	}

	private void initAction() {
		bar_right_btn.setOnClickListener(new ShowDetailButtonClickListener(this));
		gridView.setOnItemClickListener(new DetailPhotoItemClickListener(this));
		gridView.setOnItemSelectedListener(new DetailPhotoSelectedListener(this));
	}

	/**
	 * 查询图片
	 */

	private void quearlocalImg() {
		execute = new QueryLocalImageTask(this).execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, so results for request codes 10 and 20 are handled the
		// same way.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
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

}
