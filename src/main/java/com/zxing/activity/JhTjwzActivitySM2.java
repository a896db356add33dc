/*
 * Collects a medical case with attached photos and submits it as a phone, emergency or video
 * consultation, then hands the returned order to the payment screen. The submit button reads the
 * form from caseView, picks an endpoint from the suffix of the "i7" extra, and posts it with
 * request code 6, 8 or 7. networkCallBack turns the reply's Id and OrderId into a PayActivity
 * launch, and onActivityResult forwards the payment outcome to this activity's caller and closes
 * it. Photos live in the static Bimp.drr (file paths) and Bimp.bmp (bitmaps) lists, which the
 * camera result, the grid adapter and the popup listeners all read and change.
 */
package com.zxing.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.dao.JiahaoDao;
import com.soldenia.patient.dao.PatientImageDao;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.CaseModelDoctorId;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.PatientImg;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.views.CaseView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JhTjwzActivitySM2 extends BaseNetWorkActivity implements View.OnClickListener {
	/**
	 * Each tag is the simple class name plus a suffix, e.g. "JhTjwzActivitySM2_PHONE", and is
	 * passed to PayActivity as "i7" to say which consultation type is being paid for.
	 */
	public static final String TAG_PHONE = JhTjwzActivitySM2.class.getSimpleName().toString() + "_PHONE";
	public static final String TAG_JZ = JhTjwzActivitySM2.class.getSimpleName().toString() + "_JZ";
	public static final String TAG_VIDEO = JhTjwzActivitySM2.class.getSimpleName().toString() + "_VIDEO";
	public static final String TAG_GROUP = JhTjwzActivitySM2.class.getSimpleName().toString() + "_GROUP";

	/**
	 * Request codes for the photo flows; they sit in the same onActivityResult switch as the
	 * ConstantUtil payment codes.
	 */
	public static final int TAKE_PICTURE = 0;
	public static final int TAKE_PHOTO = 1;
	public static final int PHOTO_ACTIVITY = 2;

	private EditText ed_bqmc;
	private String ed_bqmcString;// 病情名称
	private EditText ed_ms;
	private String ed_msString;// 特殊描述

	private Button btn_left;// 首页

	private Button btn_right;// 提交

	GridView noScrollgridview;

	private int freeOrnot = -1;

	GridAdapter adapter;

	/**
	 * Read from extra "i14" and sent unchanged inside every CaseModelDoctorId request body.
	 */
	private int times;

	private SharedPreferences sp;

	private List<PatientImg> listcimss;
	private PatientImageDao pidservice;
	CaseView caseView;

	private MessagePanDuan2 messagePanDuan2;

	private int scanType;
	/**
	 * Static, so it is shared by every instance and keeps the last value set by initUI; onClick
	 * relies on it being non-null when submit is pressed.
	 */
	public static String from;
	private int doctroId;

	/**
	 * Camera output path written by photo(); it is saved and restored under "fileUrl" so it
	 * survives the activity being recreated while the camera app is open.
	 */
	private String path = "";

	private ZhuanjiaDetailItem detailItem;

	private JiahaoDao jdservice;

	private int cooSpId;

	private int Id;

	private FromUser patient;

	private String sexString;

	/**
	 * On a landscape change the incoming configuration's orientation is rewritten to portrait
	 * before it reaches the superclass; a portrait change is only logged.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i("UserInfoActivity", "onConfigurationChanged");
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.i("UserInfoActivity", "横屏");
			newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
			// 设置为竖屏
			newConfig.setTo(newConfig);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.i("UserInfoActivity", "竖屏");
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * The view comes from CaseView, which owns the form, the photo grid and its adapter; initUI
	 * must run after setContentView because it looks up title bar buttons in that layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera path on recreation; onRestoreInstanceState also does this later in
		// the lifecycle.
		if (savedInstanceState != null) {
			path = savedInstanceState.getString("fileUrl");
		}
		caseView = new CaseView(this);
		setContentView(caseView.getView());
		initUI();
		// The two receivers listen for the "close_JhTjwzActivity1" and "j4" broadcasts and are
		// unregistered in onDestroy, so each registration has a matching removal.
		IntentFilter filter = new IntentFilter();
		filter.addAction("close_JhTjwzActivity1");
		registerReceiver(broadcastReceiver1, filter);
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction("j4");
		registerReceiver(broadcastReceiver2, filter2);
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		path = savedInstanceState.getString("fileUrl");
		MyLogUtil.e("----onRestoreInstanceState----", path);
	}

	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putString("fileUrl", path);
		MyLogUtil.e("---onSaveInstanceState-----", path);
	}

	/**
	 * Field initialisers run before onCreate, so both receivers exist by the time they are
	 * registered.
	 */
	private BroadcastReceiver broadcastReceiver1 = new JhTjwzFinishReceiver(this);
	private BroadcastReceiver broadcastReceiver2 = new JhTjwzEmptyReceiver(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastReceiver1);
		unregisterReceiver(broadcastReceiver2);
	}

	/**
	 * Requires the launching intent to carry extras; getExtras() is dereferenced directly, so a
	 * launch without extras throws here.
	 */
	private void initUI() {
		initTitleBarWithStringBtn(this.getString(R.string.tjbq), null);
		from = this.getIntent().getExtras().getString("i7");
		doctroId = this.getIntent().getExtras().getInt("i1");
		detailItem = (ZhuanjiaDetailItem) this.getIntent().getExtras().getSerializable("i9");
		cooSpId = this.getIntent().getExtras().getInt("i10");
		scanType = this.getIntent().getExtras().getInt("i13");
		times = this.getIntent().getExtras().getInt("i14");
		btn_left = (Button) findViewById(R.id.image_back);
		btn_left.setText(getResources().getString(R.string.syb));
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);

		btn_right = (Button) findViewById(R.id.bar_right_btn);
		btn_right.setText(getResources().getString(R.string.tj));
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);

	}

	/**
	 * Payment results are passed back to this activity's caller with the same result code and then
	 * the screen closes; any other result code, such as a cancel, leaves it open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		MyLogUtil.i("------requestCode-------", requestCode + "");
		MyLogUtil.i("------resultCode-------", resultCode + "");
		MyLogUtil.i("------ConstantUtil.REQUEST_PHONE_PAY-------", "150");

		switch (requestCode) {
		case ConstantUtil.REQUEST_PHONE_PAY:
			if (resultCode == ConstantUtil.REQUEST_PHONE_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_PHONE_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		case ConstantUtil.REQUEST_VIDEO_PAY:
			if (resultCode == ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		case ConstantUtil.REQUEST_JZ_PAY:
			if (resultCode == ConstantUtil.REQUEST_JZ_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_JZ_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		// For this code a failure is forwarded as well as a success, so the caller can tell the
		// two apart.
		case ConstantUtil.REQUEST_JH_PAY:
			if (resultCode == ConstantUtil.REQUEST_JH_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_JH_PAY_SUCCESS);
				onBackPressed();
			} else if (resultCode == ConstantUtil.REQUEST_JH_PAY_FAILED) {
				setResult(ConstantUtil.REQUEST_JH_PAY_FAILED);
				onBackPressed();
			}
			break;
		case ConstantUtil.REQUEST_GROUP_PAY:
			if (resultCode == ConstantUtil.REQUEST_GROUP_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_GROUP_PAY_SUCCESS);
				onBackPressed();
			}
			break;
		case TAKE_PICTURE:
			// A new photo is accepted only when fewer than 9 are held and the camera reported
			// RESULT_OK, which caps the grid at 9 photos.
			if (Bimp.drr.size() < 9 && resultCode == RESULT_OK) {
				Bimp.drr.add(caseView.path); // the grid and the camera's file are caseView's, which started the request
				try {
					Bitmap bitmap = Bimp.revitionImageSize(Bimp.drr.get(Bimp.drr.size() - 1));
					Bimp.bmp.add(bitmap);
				} catch (IOException e) {
					// If decoding fails the path just added is removed again, so drr and bmp keep
					// the same length and index i in one matches index i in the other.
					Bimp.drr.remove(Bimp.drr.size() - 1);
					e.printStackTrace();
				}
			}
			// Four columns once any photo exists; a single column shows only the add cell with its
			// hint text.
			if (Bimp.drr.size() > 0) {
				caseView.noScrollgridview.setNumColumns(4);
			} else {
				caseView.noScrollgridview.setNumColumns(1);
			}
			caseView.adapter.update();
			break;
		// Only refreshes the grid layout; the photos themselves are added to Bimp elsewhere before
		// this result arrives.
		case TAKE_PHOTO:
			if (Bimp.drr.size() > 0) {
				caseView.noScrollgridview.setNumColumns(4);
			} else {
				caseView.noScrollgridview.setNumColumns(1);
			}
			caseView.adapter.update();
			break;
		// Resets to one column only when every photo was removed, e.g. after deleting all of them
		// in the photo viewer.
		case PHOTO_ACTIVITY:
			if (Bimp.drr == null || Bimp.drr.size() == 0) {
				caseView.noScrollgridview.setNumColumns(1);
				caseView.adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	/**
	 * Request codes 6, 8 and 7 match doNetWorkPhone, doNetWorkJzjh and doNetWorkSpwz; what == 1
	 * means success, otherwise the error text is toasted. A JSONException is only printed, so no
	 * payment screen opens.
	 */
	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 6:
			if (msg.what == 1) {
				JSONObject object = null;
				try {
					object = new JSONObject(msg.result);
					int id = object.getInt("Id");
					int orderId = object.getInt("OrderId");
					intentToPay(id, orderId, TAG_PHONE, ConstantUtil.REQUEST_PHONE_PAY);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 8:
			if (msg.what == 1) {
				JSONObject object = null;
				try {
					object = new JSONObject(msg.result);
					int id = object.getInt("Id");
					int orderId = object.getInt("OrderId");
					intentToPay(id, orderId, TAG_JZ, ConstantUtil.REQUEST_JZ_PAY);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 7:
			if (msg.what == 1) {
				JSONObject object = null;
				try {
					object = new JSONObject(msg.result);
					int id = object.getInt("Id");
					int orderId = object.getInt("OrderId");
					intentToPay(id, orderId, TAG_VIDEO, ConstantUtil.REQUEST_VIDEO_PAY);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * The parameter named from shadows the static field and is the TAG_* value, not the "i7" extra
	 * this activity received; the reply's Id goes as "i11" and OrderId as "i1".
	 */
	private void intentToPay(int id, int orderId, String from, int requestCode) {
		Intent intent = new Intent(this, PayActivity.class);
		intent.putExtra("i7", from);
		intent.putExtra("i11", id);
		intent.putExtra("i1", orderId);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Replaced by caseView.caseModelD on each successful submit; the initial empty instance is
	 * never sent.
	 */
	private CaseModelD cmbean = new CaseModelD();

	private String strContent;

	/**
	 * Back deletes the photo folder before leaving; submit validates the form and routes it to one
	 * of the three request methods.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			FileUtils.deleteDir();// 删除文件夹
			onBackPressed();
			break;
		case R.id.bar_right_btn:
			// createModel returns false when the form does not validate, and then nothing is sent.
			boolean flag = caseView.createModel();
			if (flag) {
				cmbean = caseView.caseModelD;
				// When the model was not modified the description is sent as an empty string
				// rather than whatever it held.
				if (!caseView.caseModelD.IsModify) {
					cmbean.setDesc("");
				}
				
				// The endpoint is chosen by the suffix of the "i7" extra; if none of the three
				// suffixes match, submit does nothing.
				if (from.endsWith("DoctorDetialActivityPhone")) {
					doNetWorkPhone();
				} else if (from.endsWith("DoctorDetialActivityJZ")) {
					doNetWorkJzjh();
				} else if (from.endsWith("DoctorDetialActivityVideo")) {
					doNetWorkSpwz();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows one cell per bitmap in Bimp.bmp plus one trailing add cell; clicks go to the add and
	 * delete listener classes, which receive this adapter.
	 */
	public class GridAdapter extends BaseAdapter {
		final JhTjwzActivitySM2 owner = JhTjwzActivitySM2.this;
		private LayoutInflater inflater;

		/**
		 * Held for the click listeners; getView itself never reads it.
		 */
		private int selectedPosition = -1;

		PopupWindows popupWindows;
		private Context context;
		private boolean shape;

		/**
		 * update() does not refresh directly but posts what = 1 to this handler, so the refresh
		 * runs later on the handler's thread.
		 */
		Handler handler = new JhTjwzGridHandler(this);

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void update() {
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		}

		/**
		 * One extra cell for the add button, e.g. 3 photos give 4 cells: positions 0 to 2 are
		 * photos and 3 is the add cell.
		 */
		@Override
		public int getCount() {
			return Bimp.bmp.size() + 1;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;

		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public class ViewHolder {
			public ImageView image;
			public Button imagex;
			public TextView tv_tjtp;
		}

		/**
		 * The delete button and hint text are looked up by id on every call instead of from the
		 * holder, so a recycled view always yields the views of that same row.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				holder.imagex = (Button) convertView.findViewById(R.id.item_grida_image2);
				holder.tv_tjtp = (TextView) convertView.findViewById(R.id.tv_tjtp);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final Button imagex = (Button) convertView.findViewById(R.id.item_grida_image2);
			final TextView tv_tjtp = (TextView) convertView.findViewById(R.id.tv_tjtp);
			MyLogUtil.i("------Bimp.drr.size()-------", Bimp.drr.size() + "");
			MyLogUtil.i("------Bimp.bmp.size()-------", Bimp.bmp.size() + "");
			holder.image.setVisibility(View.VISIBLE);
			if (Bimp.drr.size() > 0) {
				noScrollgridview.setNumColumns(4);
				tv_tjtp.setVisibility(View.GONE);
				// The cell after the last photo is the add cell, without a delete button.
				if (position == Bimp.bmp.size()) {
					imagex.setVisibility(View.GONE);
					holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),
							R.drawable.icon_addpic_unfocused));
					// With 9 photos the add cell sits at position 9 and is hidden, matching the 9
					// photo cap in onActivityResult.
					if (position == 9) {
						holder.image.setVisibility(View.GONE);
					}
				} else {
					imagex.setVisibility(View.VISIBLE);
					holder.image.setImageBitmap(Bimp.bmp.get(position));
				}
			} else {
				// Empty state: a single column with the hint text visible and only the add icon.
				noScrollgridview.setNumColumns(1);
				tv_tjtp.setVisibility(View.VISIBLE);
				imagex.setVisibility(View.GONE);
				holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),
						R.drawable.icon_addpic_unfocused));

			}
			// 添加图片
			holder.image.setOnClickListener(new JhTjwzGridAddClickListener(this, position, imagex));
			// 删除图片
			imagex.setOnClickListener(new JhTjwzGridDeleteClickListener(this, position));

			return convertView;
		}

	}

	/**
	 * Full-screen bottom popup offering camera, album and cancel; it shows itself from the
	 * constructor, so creating one displays it.
	 */
	public class PopupWindows extends PopupWindow {
		final JhTjwzActivitySM2 owner = JhTjwzActivitySM2.this;

		public PopupWindows(Context mContext, View parent) {
			View view = View.inflate(mContext, R.layout.activity_item_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.qqfade_ins));
			LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.qqpush_bottom_in_2));

			setWidth(LayoutParams.MATCH_PARENT);
			setHeight(LayoutParams.MATCH_PARENT);
			// A background drawable is set so that outside touches can dismiss the popup.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();
			Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
			// Each listener gets both the popup, to dismiss it, and the activity, to start the
			// chosen flow.
			bt1.setOnClickListener(new JhTjwzPopupPhotoListener(this, JhTjwzActivitySM2.this));
			bt2.setOnClickListener(new JhTjwzPopupOnePicListener(this, JhTjwzActivitySM2.this));
			bt3.setOnClickListener(new JhTjwzPopupCancelListener(this, JhTjwzActivitySM2.this));
		}
	}

	/**
	 * Starts the camera with a file output target and requests TAKE_PICTURE; IO errors are only
	 * printed and the camera is not started.
	 */
	public void photo() {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File vFile;
		try {
			// Makes sure the photo folder exists before the camera tries to write into it.
			if (!FileUtils.isFileExist("")) {
				FileUtils.createSDDir("");
			}

			// The name is the current time in milliseconds plus ".JPEG", so two shots in the same
			// millisecond would get the same file.
			vFile = new File(FileUtils.SDPATH, String.valueOf(System.currentTimeMillis()) + ".JPEG");

			// Stored before the camera launches so onSaveInstanceState can keep it if the activity
			// is destroyed meanwhile.
			path = vFile.getPath();
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(vFile));
			startActivityForResult(openCameraIntent, TAKE_PICTURE);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wraps the doctor id, case model, cooSpId and times in "body" next to the shared header from
	 * MainActivity and posts it with request code 6.
	 */
	private void doNetWorkPhone() {
		try {

			JsonObject body1 = new JsonObject();
			CaseModelDoctorId cmdbean = new CaseModelDoctorId(doctroId, cmbean, cooSpId, times);
			Gson gson = new Gson();
			body1.add("body", gson.toJsonTree(cmdbean));
			body1.add("header", MainActivity.headerString);
			requestPostAsyncRequest(6, getString(R.string.progress_loading),
					"https://dev.server.example:9000/AppApI3/api/Consultation/AddTelInquiry", body1.toString());
		} catch (Exception e) {
			// Any failure while building the request is only printed, so no request, progress
			// dialog or message appears.
			e.printStackTrace();
		}

	}

	/**
	 * Same body as doNetWorkPhone, posted to the emergency endpoint with request code 8.
	 */
	private void doNetWorkJzjh() {
		try {

			JsonObject body1 = new JsonObject();
			CaseModelDoctorId cmdbean = new CaseModelDoctorId(doctroId, cmbean, cooSpId, times);
			Gson gson = new Gson();
			body1.add("body", gson.toJsonTree(cmdbean));
			body1.add("header", MainActivity.headerString);
			requestPostAsyncRequest(8, getString(R.string.progress_loading),
					"https://dev.server.example:9000/AppApI3/api/Consultation/AddEmergency", body1.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same body as doNetWorkPhone, posted to the video endpoint with request code 7.
	 */
	private void doNetWorkSpwz() {
		try {

			JsonObject body1 = new JsonObject();
			CaseModelDoctorId cmdbean = new CaseModelDoctorId(doctroId, cmbean, cooSpId, times);
			Gson gson = new Gson();
			body1.add("body", gson.toJsonTree(cmdbean));
			body1.add("header", MainActivity.headerString);
			requestPostAsyncRequest(7, getString(R.string.progress_loading),
					"https://dev.server.example:9000/AppApI3/api/Consultation/AddVideo", body1.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
