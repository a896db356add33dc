/*
 * Collects a patient's condition keyword, a description of at least 20 characters and up to nine
 * photos, then drives the consultation requests that follow. Photo state lives in the static
 * Bimp.drr path list and the Bimp.bmp bitmap list. initUI seeds them from PatientImageDao,
 * onActivityResult extends them after a camera shot, and GridAdapter renders them with one extra
 * add-photo cell. Server replies arrive in networkCallBack keyed by request code: 3 opens
 * JhTjwzActivity4, 10 creates the conversation and starts sending, and 5 marks the send finished
 * and routes to payment or the message screen. The freeOrnot field carries the chosen route from
 * sendMsgPicture to that final code-5 reply.
 */
package com.soldenia.patient.jiahao;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextThemeWrapper;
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

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.dao.PatientImageDao;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.ConversationA;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.PatientImg;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.message.MessageView;
import com.soldenia.patient.module.Zhifu;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.GetFoucsUtil;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.ShareUtil;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.ViewUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JhTjwzActivity3 extends BaseNetWorkActivity implements
		View.OnClickListener {
	/**
	 * Id holds the conversation Id parsed from a request-code-10 reply. freeOrnot is -1 when idle;
	 * otherwise it holds the route (1 or 4) that the next code-5 reply acts on, and it is reset to
	 * -1 afterwards.
	 */
	private int Id, freeOrnot = -1;
	/**
	 * Request codes for startActivityForResult; photo() launches the camera with TAKE_PICTURE, and
	 * PHOTO_ACTIVITY has the value 2 that onActivityResult handles as case 2.
	 */
	public static final int TAKE_PICTURE = 0x000000;
	public static final int TAKE_PHOTO = 0x000001;
	public static final int PHOTO_ACTIVITY = 0x000002;
	/**
	 * Static, so every instance shares it; networkCallBack compares it against caller names to
	 * decide which list screens to close.
	 */
	public static String from;
	GridView noScrollgridview;
	private Button btn_left, btn_right;
	private EditText ed_bqmc, ed_ms;
	String ed_msString, ed_bqmcString;
	private FromUser patient;
	private String sexString;
	/**
	 * Output file of the camera shot in progress. photo() sets it before the camera starts, and it
	 * is saved under "fileUrl" so it survives the activity being recreated while the camera app
	 * runs.
	 */
	private String path = "";
	private SharedPreferences sp;
	private ZhuanjiaDetailItem detailItem;
	MessagePanDuan2 messagePanDuan2;
	PatientImageDao pidservice;
	/**
	 * Stored images for the current user, copied into Bimp by initUI.
	 */
	List<PatientImg> listcimss;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i("UserInfoActivity", "onConfigurationChanged");
		// A landscape change is rewritten to portrait before it reaches super; a portrait change
		// is only logged.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.i("UserInfoActivity", "横屏");
			newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
			newConfig.setTo(newConfig);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.i("UserInfoActivity", "竖屏");
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the pending camera path when the activity is recreated, so a later TAKE_PICTURE
		// result can still find the file.
		if (savedInstanceState != null) {
			path = savedInstanceState.getString("fileUrl");
		}
		setContentView(R.layout.activity_tjwz_kswz);

		pidservice = PatientImageDao.getInstance();

		initUI();

		// Lets other screens close this one by broadcasting close_JhTjwzActivity1; the receiver is
		// unregistered in onDestroy.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("close_JhTjwzActivity1");
		registerReceiver(broadcastReceiver1, intentFilter);
	}

	// 内存不足-恢复时照片路径
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate and sets the same "fileUrl" value again.
		path = savedInstanceState.getString("fileUrl");
		MyLogUtil.e("----onRestoreInstanceState----", path);
	}

	// 内存不足-保存时照片路径
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("fileUrl", path);
		MyLogUtil.e("---onSaveInstanceState-----", path);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastReceiver1);
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not currently
		// registered; the empty catch lets onDestroy finish in that case.
		try {
			unregisterReceiver(broadcastReceiver2);
		} catch (IllegalArgumentException e) {
		}
	}

	GridAdapter adapter;

	private void initUI() {
		initTitleBarWithStringBtn(getString(R.string.tjbq), null);
		btn_left = (Button) findViewById(R.id.image_back);
		btn_left.setText(getResources().getString(R.string.fh));
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		btn_right = (Button) findViewById(R.id.bar_right_btn);
		btn_right.setText(getResources().getString(R.string.xyb));
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);
		ed_bqmc = (EditText) findViewById(R.id.ed_kswz);
		ed_ms = (EditText) findViewById(R.id.ed_bqms);

		// Restores the draft keyword and description that canConnectOne saved on the last Next
		// attempt.
		sp = getSharedPreferences("BingQing", Context.MODE_PRIVATE);
		ed_bqmc.setText(sp.getString("bqgjz", ""));
		ed_ms.setText(sp.getString("zzms", ""));

		noScrollgridview = (GridView) findViewById(R.id.tjwz_noScrollgridview);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new GridAdapter(this);
		// update() posts message 1 to the adapter's GridRefreshHandler2.
		adapter.update();
		noScrollgridview.setAdapter(adapter);

		// Stored images replace whatever Bimp held, and both lists are filled in the same loop so
		// that entry i in drr and entry i in bmp are the same picture. A null or empty result
		// leaves Bimp untouched.
		listcimss = pidservice
				.getPatientImgByPatientId(CacheUtil.getUser().getId());
		if (listcimss != null) {
			if (listcimss.size() >= 1) {
				Bimp.drr.clear();
				Bimp.bmp.clear();
				Bimp.max = 0;
				for (int i = 0; i < listcimss.size(); i++) {
					Bimp.drr.add(listcimss.get(i).getImgpath());
					Bimp.bmp.add(listcimss.get(i).getImgbitmap());
				}
			}
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage loadingTaskMessage) {
		switch (loadingTaskMessage.requestCode) {
		// Reply to the GetRecDepartment request. If parsing fails, displayName stays "" and spid
		// stays 1, and JhTjwzActivity4 still opens with those values; for example, a reply without
		// DisPlayName passes i1 "" and i9 1.
		case 3:
			if (1 == loadingTaskMessage.what) {
				MyLogUtil.e(loadingTaskMessage.result);
				JSONObject jsonObject = new JSONObject();
				String displayName = "";
				int spid = 1;
				try {
					jsonObject = new JSONObject(loadingTaskMessage.result);
					displayName = "" + jsonObject.getString("DisPlayName");
					spid = jsonObject.getInt("Id");
				} catch (Exception e) {
				}
				Intent intent = new Intent(this, JhTjwzActivity4.class);
				intent.putExtra("i1", displayName);
				intent.putExtra("i9", spid);
				intent.putExtra("i7", "ZhuanjiaDetailActivity1");
				startActivity(intent);
			}

			break;
		// Reply to the last send of a batch, from sendMsgOnly or from the final image in
		// uploadFiles. The conversation Id is recorded so that a later sendMsgPicture for it goes
		// straight to the message screen. freeOrnot then picks the route and is reset, so the
		// route runs once.
		case 5:
			if (1 == loadingTaskMessage.what) {
				ShareUtil.addWzBlIds(Id);
				// Route 4 builds a FromUser from the specialist details, calls
				// Zhifu.ChuangjiWenzhen with the conversation id and opens PayActivity.
				if (freeOrnot == 4) {
					freeOrnot = -1;
					patient = new FromUser();
					patient.setDisplayName(detailItem.getSpecialistName());
					patient.setGender(0);
					patient.setId(detailItem.getId());
					patient.setProfilePicture(detailItem
							.getDetailsProfilePicture());
					Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(),
							patient);
					intentToPay(Id, messagePanDuan2, detailItem,
							getResources().getString(R.string.tips_two),
							"ZhuanjiaDetailActivity1");
				}
				// Route 1 hands the conversation to MessageActivity through DataUtils without the
				// payment step.
				if (freeOrnot == 1) {
					freeOrnot = -1;
					DataUtils.setTransferData(new MessageView(messagePanDuan2
							.getId()));
					ViewUtils.startActivity(this, MessageActivity.class);
				}
			}
			break;
		// When what is 3, a dialog asks whether to continue. Any other what parses the reply as a
		// conversation, fills messagePanDuan2 and Id, and then acts on what: 4 and 1 send the text
		// and images with that route, and 2 closes the calling screens.
		case 10:
			if (3 == loadingTaskMessage.what) {
				new AlertDialog.Builder(new ContextThemeWrapper(mContext,
						R.style.common_dialog))
						.setTitle(R.string.dialog_tips)
						.setMessage(getString(R.string.answerdess))
						.setPositiveButton(R.string.dialog_continue,
								new TjwzGoToWhereDialogListener(this))
						.setNegativeButton(R.string.dialog_cancle,
								new TjwzDismissDialogListener(this)).show();
			} else {
				ConversationA entity = JsonUtils.getBean(
						loadingTaskMessage.result, ConversationA.class);
				messagePanDuan2 = new MessagePanDuan2();
				messagePanDuan2.setId(entity.getId());
				messagePanDuan2.setConsultationId(entity.getConsultationId());
				messagePanDuan2.setStartTime("" + entity.getStartTime());
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(loadingTaskMessage.result);
					// Id is read from the raw JSON separately; if that read fails, Id keeps its
					// previous value.
					Id = jsonObject.getInt("Id");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Images are reloaded from the DAO rather than taken from Bimp. A null result
				// becomes an empty list, so sendMsgPicture falls back to a text-only message.
				if (4 == loadingTaskMessage.what) {
					ArrayList<PatientImg> list = pidservice
							.getPatientImgByPatientId(CacheUtil.getUser()
									.getId());
					if (list == null) {
						list = new ArrayList<PatientImg>();
					}
					// 6 becomes the Length field of each image message, and the last argument
					// becomes freeOrnot.
					sendMsgPicture(Id, detailItem.getId(), strContent, 6, list,
							4);
				}
				if (1 == loadingTaskMessage.what) {
					ArrayList<PatientImg> list = pidservice
							.getPatientImgByPatientId(CacheUtil.getUser()
									.getId());
					if (list == null) {
						list = new ArrayList<PatientImg>();
					}
					sendMsgPicture(Id, detailItem.getId(), strContent, 6, list,
							1);
				}
				if (2 == loadingTaskMessage.what) {
					sendBroadcast(new Intent("Open_WenZhen_FromLookAdd"));
					// Closes the list screen this activity was opened from. The keshi grid is told
					// to close only when a component named KeshiActivity resolves in this package.
					if ("ZhuanjiaKeshiListViewActivity".equals(from)) {
						sendBroadcast(new Intent(
								"close_ZhuanjiaKeshiListViewActivity"));
						Intent intent = new Intent();
						intent.setClassName("com.soldenia.patient",
								"KeshiActivity");
						if (intent.resolveActivity(getPackageManager()) != null) {
							sendBroadcast(new Intent("close_keshi_GridView"));
						}
					}
					if ("ZhuanjiaSearchActivity".equals(from)) {
						sendBroadcast(new Intent(
								"close_ZhuanjiaKeshiListView2Activity"));
					}
					finish();
					ToastUtil.showToastLong(getResources().getString(R.string.ts));
				}
			}

			break;
		default:
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1008 backs out of this screen, then still falls through the switch below,
		// which has no case for it.
		if (requestCode == 1008) {
			onBackPressed();
		}
		switch (requestCode) {
		case TAKE_PICTURE:
			// The shot is added only while fewer than nine pictures are held and the camera
			// returned RESULT_OK. If scaling the file fails, the path just added is removed so drr
			// and bmp stay the same length.
			if (Bimp.drr.size() < 9 && resultCode == RESULT_OK) {
				Bimp.drr.add(path);
				try {
					Bitmap bm = Bimp
							.revitionImageSize(Bimp.drr.get(Bimp.drr.size() - 1));
					Bimp.bmp.add(bm);
				} catch (IOException e) {
					Bimp.drr.remove(Bimp.drr.size() - 1);
					e.printStackTrace();
				}
			}
			// The grid shows four columns when there are pictures, and one wide add-photo cell
			// when there are none.
			if (Bimp.drr.size() > 0) {
				noScrollgridview.setNumColumns(4);
			} else {
				noScrollgridview.setNumColumns(1);
			}
			adapter.notifyDataSetChanged();
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
			break;
		// Bimp was filled elsewhere, so only the grid layout is refreshed here.
		case TAKE_PHOTO:
			if (Bimp.drr.size() > 0) {
				noScrollgridview.setNumColumns(4);
			} else {
				noScrollgridview.setNumColumns(1);
			}
			adapter.notifyDataSetChanged();
			message = new Message();
			message.what = 1;
			handler.sendMessage(message);
			break;
		// Request code 2 equals PHOTO_ACTIVITY; the single-column layout is restored only when
		// every picture has been removed.
		case 2:
			if (Bimp.drr == null || Bimp.drr.size() == 0) {
				noScrollgridview.setNumColumns(1);
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			FileUtils.deleteDir();
			onBackPressed();
			break;

		case R.id.bar_right_btn:
			// Next saves the draft and validates it; SaveImagesRunnable2 runs on the UI thread
			// only when both fields pass.
			if (canConnectOne()) {
				runOnUiThread(new SaveImagesRunnable2(this));
			}
			break;
		}
	}

	private boolean canConnectOne() {
		// The draft is written to the "BingQing" preferences before validation, so the text is
		// kept even when it is rejected, and initUI reloads it.
		ed_bqmcString = ed_bqmc.getEditableText().toString();
		ed_msString = ed_ms.getEditableText().toString();

		sp = getSharedPreferences("BingQing", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor3 = sp.edit();
		editor3.putString("bqgjz", ed_bqmcString);
		editor3.putString("zzms", ed_msString);
		editor3.commit();

		if (ed_bqmcString == null || ed_msString == null
				|| ed_bqmcString.trim() == null || ed_msString.trim() == null) {
			if (ed_bqmcString == null || ed_bqmcString.trim() == null) {
				ToastUtil.showToastLong(R.string.bqgjcbnwk);
				return false;
			}
			if (ed_msString == null || ed_msString.trim() == null) {
				ToastUtil.showToastLong(R.string.bqmsbnwk2);
				return false;
			}
		} else {
			// The keyword must not be empty. The description must be non-empty and at least 20
			// characters long, counted before trimming; for example, a 19-character description is
			// refused and focus moves to it.
			if (StringUtil.isEmpty(ed_bqmcString)) {
				GetFoucsUtil.setFocus(ed_bqmc);
				ToastUtil.showToastLong(R.string.bqgjcbnwk);
				return false;
			}
			if (StringUtil.isEmpty(ed_msString)||ed_msString.length()<20) {
				GetFoucsUtil.setFocus(ed_ms);
				ToastUtil.showToastLong(R.string.bqmsbnwk2);
				return false;
			}
		}
		return true;
	}

	/**
	 * Text sent as the body of the department lookup and as the first message of a new
	 * conversation.
	 */
	String strContent;

	/**
	 * Posts strContent inside a body/header envelope as request code 3; case 3 of networkCallBack
	 * handles the reply.
	 */
	final void doNetWorkGoToWhere(int what) {
		try {
			JsonObject jsonUtils = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("strContent", strContent);
			jsonUtils.add("body", body);
			jsonUtils.add("header", MainActivity.headerString);
			requestPostAsyncRequest(3,
					getString(R.string.progress_loading),
					"https://dev.example:9000/AppApI3/api/Consultation/GetRecDepartment", jsonUtils.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void doNetWork(int what) {
		try {
			JsonObject jsonUtils = new JsonObject();
			JsonObject body = new JsonObject();
			jsonUtils.add("header", MainActivity.headerString);
			requestPostAsyncRequest(3,
					getString(R.string.progress_loading),
					"https://dev.example:9000/AppApI3/api/Consultation/GetRecDepartment", jsonUtils.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送图片消息
	 * 
	 * @param conversationId
	 *            会话ID
	 * @param toId
	 *            接受者ID
	 * @param strcontent
	 *            内容
	 * @param length
	 *            数据长度
	 * @param picList
	 */
	public void sendMsgPicture(int conversationId, int toId, String strcontent,
			float length, ArrayList<PatientImg> picList, int freeOrnot) {
		// Stores the route for the code-5 reply, then either reopens an already-sent conversation
		// in MessageActivity or starts sending. With pictures, the text goes first as request code
		// 4 and the images follow. Without pictures, a single message goes as request code 5,
		// whose reply triggers the route directly.
		JhTjwzActivity3.this.freeOrnot = freeOrnot;
		if (ShareUtil.getWzBlIds().contains(conversationId)) {
			DataUtils.setTransferData(new MessageView(messagePanDuan2.getId()));
			ViewUtils.startActivity(this, MessageActivity.class);
		} else {
			if (picList != null && picList.size() > 0) {
				sendMsg(conversationId, toId, strcontent, "", "", 0);
				uploadFiles(picList, conversationId, toId, "", "image/jpg",
						length, freeOrnot);
			} else {
				sendMsgOnly(conversationId, toId, strcontent, "", "", 0);
			}
		}
	}

	/**
	 * Sends the text message as request code 4, which networkCallBack has no case for, so its
	 * reply starts no route. Bytes is sent empty and Length is sent as 0.
	 */
	private void sendMsg(int conversationId, int toId, String strcontent,
			String strMimeType, String strBytes, int strlength) {
		try {
			JsonObject jsonUtils = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("ConversationId", conversationId);
			body.addProperty("ToId", toId);
			body.addProperty("Content", strcontent);
			body.addProperty("BLFlag", 1);
			body.addProperty("MimeType", strMimeType);
			body.addProperty("Bytes", "");
			body.addProperty("Length", 0);
			jsonUtils.add("body", body);
			jsonUtils.add("header", MainActivity.headerString);
			requestPostAsyncRequest(4,null,
					"https://dev.example:9000/AppApI3/api/Consultation/SendMessage2", jsonUtils.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the same body as sendMsg but sends it as request code 5, so its reply runs the code-5
	 * route.
	 */
	private void sendMsgOnly(int conversationId, int toId, String strcontent,
			String strMimeType, String strBytes, int strlength) {
		try {
			JsonObject jsonUtils = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("ConversationId", conversationId);
			body.addProperty("ToId", toId);
			body.addProperty("Content", strcontent);
			body.addProperty("BLFlag", 1);
			body.addProperty("MimeType", strMimeType);
			body.addProperty("Bytes", "");
			body.addProperty("Length", 0);
			jsonUtils.add("body", body);
			jsonUtils.add("header", MainActivity.headerString);
			requestPostAsyncRequest(5,null,
					"https://dev.example:9000/AppApI3/api/Consultation/SendMessage2", jsonUtils.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传多张照片
	 * 
	 * @param conversationId
	 * @param toId
	 * @param strcontent
	 * @param strMimeType
	 * @param length
	 */
	private void uploadFiles(ArrayList<PatientImg> list, int conversationId,
			int toId, String strcontent, String strMimeType, float length,
			int freeOrnot) {
		try {
			// Sends one request per image, each bitmap encoded by BitMapUtils.GetBitMapStr with
			// argument 100. Only the last request uses code 5; for example, with three images,
			// indices 0 and 1 go as code 4 and index 2 goes as code 5.
			JhTjwzActivity3.this.freeOrnot = freeOrnot;
			for (int i = 0; i < list.size(); i++) {
				PatientImg patientImg = list.get(i);
				JsonObject jsonUtils = new JsonObject();
				JsonObject body = new JsonObject();
				body.addProperty("ConversationId", conversationId);
				body.addProperty("ToId", toId);
				body.addProperty("Content", strcontent);
				body.addProperty("BLFlag", 1);
				body.addProperty("MimeType", strMimeType);
				body.addProperty("Bytes", BitMapUtils.GetBitMapStr(patientImg.getImgbitmap(), 100));
				body.addProperty("Length", length);
				jsonUtils.add("body", body);
				jsonUtils.add("header", MainActivity.headerString);
				if (i == list.size() - 1) {
					requestPostAsyncRequest(5,null,
							"https://dev.example:9000/AppApI3/api/Consultation/SendMessage2", jsonUtils.toString());
				} else {
					requestPostAsyncRequest(4,null,
							"https://dev.example:9000/AppApI3/api/Consultation/SendMessage2", jsonUtils.toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens PayActivity for a result under ConstantUtil.REQUEST_WZ_PAY. It passes the
	 * conversation, specialist details, tip text, caller name and conversation Id as extras i1,
	 * i9, i10, i7 and i11.
	 */
	private void intentToPay(int respondId, MessagePanDuan2 messagePanDuan2,
			ZhuanjiaDetailItem ite, String tips, String from) {
		Intent intent = new Intent(this, PayActivity.class);
		intent.putExtra("i1", messagePanDuan2);
		intent.putExtra("i9", ite);
		intent.putExtra("i10", tips);
		intent.putExtra("i7", from);
		intent.putExtra("i11", respondId);
		startActivityForResult(intent, ConstantUtil.REQUEST_WZ_PAY);
	}

	/**
	 * Grid of the attached pictures plus one trailing add-photo cell. It reads Bimp directly, so
	 * callers change Bimp and then call notifyDataSetChanged.
	 */
	public class GridAdapter extends BaseAdapter {
		final JhTjwzActivity3 activity = JhTjwzActivity3.this;
		private LayoutInflater inflater;
		private int selectedPosition = -1;
		private boolean shape;
		private Context context;
		PopupWindows popupWindows;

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
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}

		public int getCount() {
			// One more than the bitmap count, for the add-photo cell; for example, three pictures
			// give four cells.
			return (Bimp.bmp.size() + 1);
		}

		public Object getItem(int arg0) {

			return null;
		}

		public long getItemId(int arg0) {

			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@SuppressWarnings("static-access")
		@SuppressLint("ResourceAsColor")
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views are inflated once and cached in a ViewHolder through setTag.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.activity_item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				holder.imagex = (Button) convertView
						.findViewById(R.id.item_grida_image2);
				holder.tv_tjtp = (TextView) convertView
						.findViewById(R.id.tv_tjtp);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final Button imgBtn2 = (Button) convertView
					.findViewById(R.id.item_grida_image2);
			final TextView tv_tjtp = (TextView) convertView
					.findViewById(R.id.tv_tjtp);

			MyLogUtil.i("------Bimp.drr.size()-------", Bimp.drr.size() + "");
			MyLogUtil.i("------Bimp.bmp.size()-------", Bimp.bmp.size() + "");
			holder.image.setVisibility(View.VISIBLE);
			if (Bimp.drr.size() > 0) {
				noScrollgridview.setNumColumns(4);
				tv_tjtp.setVisibility(View.GONE);
				// The cell after the last bitmap is the add-photo button. At position 9, meaning
				// nine pictures are held, it is hidden so a tenth cannot be added.
				if (position == Bimp.bmp.size()) {
					imgBtn2.setVisibility(View.GONE);
					holder.image.setImageBitmap(BitmapFactory.decodeResource(
							getResources(), R.drawable.icon_addpic_unfocused));
					if (position == 9) {
						holder.image.setVisibility(View.GONE);
					}
				} else {
					imgBtn2.setVisibility(View.VISIBLE);
					holder.image.setImageBitmap(Bimp.bmp.get(position));
				}
			} else {
				// With no pictures, the grid has one column showing the hint text and the add
				// icon.
				noScrollgridview.setNumColumns(1);
				tv_tjtp.setVisibility(View.VISIBLE);
				imgBtn2.setVisibility(View.GONE);
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.icon_addpic_unfocused));
			}

			// Listeners are rebuilt on every bind, so a recycled view acts on its current
			// position.
			holder.image.setOnClickListener(new GridItemClickListener(this,
					position, imgBtn2));

			imgBtn2.setOnClickListener(new DeleteImageClickListener(this,
					position));

			return convertView;
		}

		/**
		 * GridRefreshHandler2 receives the message that update() posts.
		 */
		Handler handler = new GridRefreshHandler2(this);

		public class ViewHolder {
			public ImageView image;
			public Button imagex;
			public TextView tv_tjtp;
		}
	}

	/**
	 * 调用系统相机拍照
	 */
	public void photo() {
		// The file is named with the current time in milliseconds plus .JPEG, inside
		// FileUtils.SDPATH, which is created first if needed. path is set before the camera starts
		// so the TAKE_PICTURE result knows which file to load, and EXTRA_OUTPUT makes the camera
		// write the full image there.
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			if (!FileUtils.isFileExist("")) {
				FileUtils.createSDDir("");
			}
			File out = new File(FileUtils.SDPATH,
					String.valueOf(System.currentTimeMillis()) + ".JPEG");
			path = out.getPath();
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
			startActivityForResult(openCameraIntent, TAKE_PICTURE);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public class PopupWindows extends PopupWindow {
		final JhTjwzActivity3 activity = JhTjwzActivity3.this;

		public PopupWindows(Context mContext, View parent) {

			// Builds a full-screen popup and shows it at the bottom of parent from within the
			// constructor, so creating a PopupWindows displays it.
			View view = View.inflate(mContext,
					R.layout.activity_item_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.qqfade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.qqpush_bottom_in_2));

			setWidth(LayoutParams.FILL_PARENT);
			setHeight(LayoutParams.FILL_PARENT);
			// A background drawable is set so the focusable popup can be dismissed by an outside
			// touch, which older Android releases require.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			Button bt1 = (Button) view
					.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) view
					.findViewById(R.id.item_popupwindows_cancel);
			// The camera, pick-photo and cancel buttons each get a listener that holds both this
			// popup and the activity.
			bt1.setOnClickListener(new PopupPhotoClickListener2(this,
					JhTjwzActivity3.this));
			bt2.setOnClickListener(new PopupOnePicClickListener(this,
					JhTjwzActivity3.this));
			bt3.setOnClickListener(new PopupCancelClickListener2(this,
					JhTjwzActivity3.this));

		}

	}

	/**
	 * broadcastReceiver1 is registered in onCreate for close_JhTjwzActivity1, and onDestroy
	 * unregisters both receivers.
	 */
	private BroadcastReceiver broadcastReceiver1 = new TjwzFinishReceiver(this);
	private BroadcastReceiver broadcastReceiver2 = new MessageRedirectReceiver(
			this);

}
