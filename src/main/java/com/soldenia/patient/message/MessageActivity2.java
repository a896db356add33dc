/*
 * Conversation screen like MessageActivity, but it also has a group icon that opens
 * MessageActivity3. onCreate takes a MessageView2 from transfer data, or from a static field after
 * recreation. It builds a MessageView3 for the same conversation, initializes and shows the view,
 * and finishes earlier screens. Each onResume reloads the conversation and puts the MessageView3
 * into transfer data, where MessageActivity3 reads it. Camera and gallery results are sent as
 * "image/jpg" messages. The title and end button depend on consultationType and the response
 * status.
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
import android.widget.ImageView;

import com.soldenia.patient.R;
import com.soldenia.patient.activity.OpenCameraActivity;
import com.soldenia.patient.ui.base.BaseActivity;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.ViewUtils;
import com.soldenia.patient.views.SelectPhotoView;

import java.util.ArrayList;

public class MessageActivity2 extends BaseActivity implements View.OnClickListener {
	Button btn_left, btn_right;
	ImageView btn_qun;
	MessageView2 msgView;
	private MessageView3 msgView3;

	private Runnable getHttpDataMethod;
	private static Object saveInstanceDataObject;

	public static ArrayList<Activity> waitClosedActivity = new ArrayList<Activity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the view comes from the static field, and the screen closes if that field
		// is empty.
		if (savedInstanceState != null) {
			msgView = (MessageView2) saveInstanceDataObject;
			if (msgView == null) {
				finish();
				return;
			}
		} else {
			msgView = (MessageView2) DataUtils.getTransferData();
		}
		// Built from the same conversation id before init; this is the object later handed to
		// MessageActivity3.
		msgView3 = new MessageView3(msgView.conversationId);
		msgView.init(this);
		DataUtils.clearTransferData();
		setContentView(msgView.getView());
		msgView.operateAfterInit = new MessageActivity2InitRunnable(this);
		getHttpDataMethod = new MessageActivity2DataRunnable(this);
		if (waitClosedActivity != null) {
			for (Activity item : waitClosedActivity) {
				if (!item.isFinishing()) {
					item.finish();
				}
			}
		}
		// The list is emptied, and this activity is not added to it, so a later launch of this
		// class does not finish this one.
		waitClosedActivity = new ArrayList<Activity>();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bitmap = null;
		String path = "";
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == OpenCameraActivity.CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

			SelectPhotoView.CapturePath = data.getStringExtra(OpenCameraActivity.PATH);
			Bitmap bit = BitMapUtils.getDiskBitmap(SelectPhotoView.CapturePath);// 根据文件路劲转换成Bit

			String fileName = SelectPhotoView.saveTakedPhoto();
			int size = 0;
			try {
				// Byte count of the bitmap, for example rowBytes 400 × height 50 = 20000; it stays
				// 0 if the bitmap is null.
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
			// Sent even when no bitmap was decoded, with a size of 0.
			msgView.sendMessageView.sendMessage("image/jpg", fileName, BitMapUtils.ConvertBitmapToStr(bitmap), 0,
					bitmap == null ? 0 : bitmap.getRowBytes() * bitmap.getHeight());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.msgView.getHttpData();

		// This is refreshed on every resume because MessageActivity3 clears the transfer data
		// after reading it.
		DataUtils.setTransferData(msgView3);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@SuppressLint("NewApi")
	final void initUI() {
		String text;
		// For consultation type 0 the title comes from the sender check; for any other type it
		// uses the view's title.
		if (msgView.consultationType == 0)
			text = msgView.resp.getFromUser() != null && msgView.resp.getFromUser().getId() != 0 ? "问诊详情"
					: getResources().getString(R.string.kf);
		else
			text = msgView.title;

		initTitleBarWithStringBtn(text, null);

		btn_left = (Button) findViewById(R.id.image_back);
		btn_left.setText(getResources().getString(R.string.fh));
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);

		// The group icon is always shown.
		btn_qun = (ImageView) findViewById(R.id.bar_right_img2);
		btn_qun.setVisibility(View.VISIBLE);
		btn_qun.setOnClickListener(this);

		// The end button is only shown for consultation type 0 when status is not 5, 0 or 7; there
		// is no "关闭" variant here.
		if (msgView.consultationType == 0
				&& (msgView.resp.getStatus() != 5 && msgView.resp.getStatus() != 0 && msgView.resp.getStatus() != 7)) {

			btn_right = (Button) findViewById(R.id.bar_right_btn);
			btn_right.setText(getResources().getString(R.string.over));
			btn_right.setVisibility(View.VISIBLE);
			btn_right.setOnClickListener(this);

		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		saveInstanceDataObject = msgView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			this.finish();
			break;
		case R.id.bar_right_btn:
			
			// A confirmation dialog whose listener gets this activity to end the conversation.
			DialogUtil.showDialogTelephone2AddNum(this, -1,
					this.getResources().getString(R.string.tipover), this.getResources().getString(R.string.dialog_tips),new CloseConversationTelDialogListener(this));
			break;
		case R.id.bar_right_img2: {
		
			// MessageActivity3 reads the MessageView3 that onResume stored in transfer data.
			ViewUtils.startActivity(mContext, MessageActivity3.class);
		
		}
			break;
		}
	}

}
