/*
 * Shows one conversation held in a MessageView. The view arrives through DataUtils transfer data
 * on first start, or from a static field after recreation. onCreate wires the view, installs the
 * runnables it uses, and finishes any earlier screen listed in waitClosedActivity. Photos returned
 * from the camera or gallery are converted with BitMapUtils and sent as "image/jpg" messages
 * through the view's sendMessageView. onResume reloads data, and initUI builds the title bar from
 * the conversation response.
 */
package com.soldenia.patient.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.soldenia.patient.R;
import com.soldenia.patient.activity.OpenCameraActivity;
import com.soldenia.patient.ui.base.BaseActivity;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.views.SelectPhotoView;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity implements View.OnClickListener {
	Button btn_left, btn_right;
	MessageView msgView;
	private Runnable getHttpDataMethod;
	/**
	 * Static so it outlives the activity instance; it is filled in onSaveInstanceState and read
	 * back on recreation.
	 */
	private static Object saveInstanceDataObject;

	/**
	 * Screens to finish when a new conversation screen opens; after onCreate it holds only the
	 * newest instance.
	 */
	public static ArrayList<Activity> waitClosedActivity = new ArrayList<Activity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-null bundle means the activity was recreated, so the view comes from the static
		// field instead of transfer data.
		if (savedInstanceState != null) {
			msgView = (MessageView) saveInstanceDataObject;
		} else {
			msgView = (MessageView) DataUtils.getTransferData();
		}
		if (msgView == null) {
			finish();
			return;
		}
		msgView.init(this);
		// Cleared after init so a later launch does not pick up the same view.
		DataUtils.clearTransferData();
		setContentView(msgView.getView());
		msgView.operateAfterInit = new MessageActivityInitRunnable(this);
		getHttpDataMethod = new MessageActivityDataRunnable(this);
		// Finish every earlier screen still open, then start a fresh list holding just this one.
		if (waitClosedActivity != null) {
			for (Activity item : waitClosedActivity) {
				if (!item.isFinishing()) {
					item.finish();
				}
			}
		}
		waitClosedActivity = new ArrayList<Activity>();
		waitClosedActivity.add(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bitmap = null;
		String path = "";
		super.onActivityResult(requestCode, resultCode, data);
		// Size is the bitmap's byte count, for example rowBytes 400 × height 50 = 20000; it stays
		// 0 when decoding failed and the null bitmap throws inside the try.
		if (requestCode == OpenCameraActivity.CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

			SelectPhotoView.CapturePath = data.getStringExtra(OpenCameraActivity.PATH);
			Bitmap bit = BitMapUtils.getDiskBitmap(SelectPhotoView.CapturePath);// 根据文件路劲转换成Bit

			String fileName = SelectPhotoView.saveTakedPhoto();
			int size = 0;
			try {
				int imgSize = bit.getRowBytes() * bit.getHeight();
				size = imgSize;

			} catch (Exception e) {
			}
			msgView.sendMessageView.sendMessage("image/jpg", fileName, BitMapUtils.ConvertBitmapToStr(bit), 0, size);

		} else if (requestCode == SelectPhotoView.SELECT_REQUEST_CODE && resultCode == Activity.RESULT_OK
				&& null != data) {
			Uri uri = data.getData();
			String fileName;
			Cursor cursor = null;
			try {
				String[] pojo = { MediaStore.Images.Media.DATA };
				cursor = getContentResolver().query(uri, pojo, null, null, null);
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(pojo[0]);
				path = cursor.getString(columnIndex);
				bitmap = BitMapUtils.getDiskBitmap(path);
				fileName = SelectPhotoView.saveSelectedPhoto(path);
			} catch (Exception e) {
				try {
					bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
				} catch (Exception ex) {
				}
				uri.toString();
				fileName = uri.toString();
				fileName = fileName.replace("file://", "");
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			// If neither decode worked, nothing is sent.
			if (bitmap == null) {
				return;
			}
			msgView.sendMessageView.sendMessage("image/jpg", fileName, BitMapUtils.ConvertBitmapToStr(bitmap), 0,
					bitmap.getRowBytes() * bitmap.getHeight());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so data is refetched after returning from the camera or gallery.
		this.msgView.getHttpData();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@SuppressLint("NewApi")
	final void initUI() {
		// The title is "问诊详情" when the response has a sender with a non-zero id; otherwise it is
		// the kf string.
		String text = msgView.resp.getFromUser() != null && msgView.resp.getFromUser().getId() != 0 ? "问诊详情"
				: getResources().getString(R.string.kf);
		initTitleBarWithStringBtn(text, null);

		btn_left = (Button) findViewById(R.id.image_back);
		btn_left.setText(getResources().getString(R.string.fh));
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		// The end button appears unless status is 5, 0 or 7, and reads "关闭" when there is no
		// sender or its id is ≤ 0.
		if (msgView.resp.getStatus() != 5 && msgView.resp.getStatus() != 0 && msgView.resp.getStatus() != 7) {
			btn_right = (Button) findViewById(R.id.bar_right_btn);
			btn_right.setText(getResources().getString(R.string.over));
			btn_right.setVisibility(View.VISIBLE);
			btn_right.setOnClickListener(this);
			if (msgView.resp.getFromUser() == null || msgView.resp.getFromUser().getId() <= 0) {
				btn_right.setText("关闭");
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The view is kept in a static field rather than written into the Bundle.
		saveInstanceDataObject = msgView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			this.finish();
			break;
		case R.id.bar_right_btn:
			DialogUtil.showDialogTz(mContext, getResources().getString(R.string.dialog_tips), getResources().getString(
					R.string.tipover), getResources().getString(R.string.dialog_confirm), getResources().getString(
					R.string.dialog_cancle), new CloseConversationDialogListener(this));
			break;
		}
	}

}
