/*
 * Group screen for a conversation. It takes a MessageView3 from transfer data, or from a static
 * field after recreation, and first posts a GetConPerson request with the conversation id. Only
 * after a successful reply does it fill the static personList, initialize the view, set the layout
 * and finish earlier screens. A failed reply only shows a toast. Photos returned from the camera
 * or gallery are saved through SelectPhotoView, but no message is sent from this screen.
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

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.activity.OpenCameraActivity;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.ConversationA;
import com.soldenia.patient.domain.GetGroupPerson;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.soldenia.patient.views.SelectPhotoView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity3 extends BaseNetWorkActivity implements View.OnClickListener {
	Button btn_left, btn_right;
	MessageView3 msgView;
	private Runnable getHttpDataMethod;
	private static Object saveInstanceDataObject;
	/**
	 * Static, and replaced with a new list on each successful member reply.
	 */
	public static List<GetGroupPerson> personList;
	public static ConversationA conversationA; 
	private int conversationId;


	public static ArrayList<Activity> waitClosedActivity = new ArrayList<Activity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			msgView = (MessageView3) saveInstanceDataObject;
		} else {
			msgView = (MessageView3) DataUtils.getTransferData();
		}
		if (msgView == null) {
			finish();
			return;
		}
		// Copied before the request because the request body needs it.
		conversationId = msgView.conversationId;
		// The layout is not set here; it waits for the network reply.
		doNetWorkSpeAndDoc();
	}

	private void doNetWorkSpeAndDoc() {
		try {
			// The request is {"body":{"Id":conversationId},"header":MainActivity.headerString}.
			JsonObject body = new JsonObject();
			JsonObject json = new JsonObject();
			body.addProperty("Id", conversationId);
			json.add("body", body);
			json.add("header", MainActivity.headerString);
			String url = "https://dev.example:9000/AppApI3/api/Consultation/GetConPerson";
			// Request code 1 matches the only case handled in networkCallBack.
			requestPostAsyncRequest(1, "", url, json.toString());
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			// what == 1 means success, and the list is parsed from the reply's "Items" array; any
			// other value shows the error text.
			if (msg.what == 1) {
				personList = new ArrayList<GetGroupPerson>();
				personList.addAll(JsonUtils.getBeanList(msg.result, "Items", GetGroupPerson.class));
				// The view is initialized and shown only here, so the screen has no content until
				// the members arrive.
				msgView.init(this);
				DataUtils.clearTransferData();
				setContentView(msgView.getView());
				msgView.operateAfterInit = new MessageActivity3InitRunnable(this);
				getHttpDataMethod = new MessageActivity3DataRunnable(this);
				// Finish earlier screens still open, then leave an empty list.
				if (waitClosedActivity != null) {
					for (Activity item : waitClosedActivity) {
						if (!item.isFinishing()) {
							item.finish();
						}
					}
				}
				waitClosedActivity = new ArrayList<Activity>();
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The captured photo is only stored through SelectPhotoView.saveTakedPhoto.
		if (requestCode == OpenCameraActivity.CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

			SelectPhotoView.CapturePath = data.getStringExtra(OpenCameraActivity.PATH);
			Bitmap bit = BitMapUtils.getDiskBitmap(SelectPhotoView.CapturePath);// 根据文件路劲转换成Bit

			SelectPhotoView.saveTakedPhoto();
			int size = 0;
			try {
				int imgSize = bit.getRowBytes() * bit.getHeight();
				size = imgSize;

			} catch (Exception e) {
			}

		} else if (requestCode == SelectPhotoView.SELECT_REQUEST_CODE && resultCode == Activity.RESULT_OK
				&& null != data) {
			Uri uri = data.getData();
			String[] pojo = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(uri, pojo, null, null, null);
			// A null cursor skips the gallery case, and the cursor is always closed in finally.
			if (cursor != null) {
				try {
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(pojo[0]);
					String path = cursor.getString(columnIndex);
					BitMapUtils.getDiskBitmap(path);
					SelectPhotoView.saveSelectedPhoto(path);
				} finally {
					cursor.close();
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each resume, even before the member request has answered.
		this.msgView.getHttpData();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@SuppressLint("NewApi")
	final void initUI() {
		String text;
		// For consultation type 0 the title comes from the sender check; for other types it uses
		// the view's title.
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

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The view is kept in the static field read by onCreate on recreation.
		saveInstanceDataObject = msgView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			this.finish();
			break;
		}
	}

}
