/*
 * Shows the logged-in user's account page: avatar, nickname, version label with an update badge,
 * and entries that open other screens, share the app or log out. With no cached user it only
 * starts the login screen and builds no views. Otherwise it builds the views, binds clicks, and
 * fires two async POSTs: a version check under request code 1 and a user detail load under code 2.
 * Replies come back through networkCallBack, keyed by that request code. Avatar changes go from
 * the photo popup to onActivityResult, then to handler-posted tasks; an upload sent by uploadFiles
 * under code 5 stores the local file path on success. attachPath survives recreation through the
 * "fileUrl" bundle key.
 */
package com.zennelor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.patient.LoginActivity;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.RegActivity1;
import com.soldenia.patient.bean.VersionInfo;
import com.soldenia.patient.dao.UserDao;
import com.soldenia.patient.domain.App;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.Device;
import com.soldenia.patient.domain.Header;
import com.soldenia.patient.domain.MyData;
import com.soldenia.patient.domain.User;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.DeviceUtil;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.FileUtil;
import com.soldenia.patient.utils.JsonData;
import com.soldenia.patient.utils.SelectPicPopupWindow;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.UpdateUtil;
import com.soldenia.patient.utils.UploadImgUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public class MyActivityZenneLor extends BaseNetWorkActivity2 implements
		View.OnClickListener {
	/**
	 * Request code for the settings screen; onActivityResult reloads the user detail only when
	 * that screen returns RESULT_OK.
	 */
	public static final int MY_SETING = 1000;
	public static final String TAG = "MyActivity";
	private LinearLayout my_setting;
	private LinearLayout my_doctor;
	private LinearLayout my_guanzhu;
	private LinearLayout zdgx_lay;
	private LinearLayout zdzl_lay223;
	private LinearLayout xgmm_lay224;
	private LinearLayout ll_shared;
	private TextView tv_nick;
	private ImageView code_img;
	private LinearLayout lxkxLayout;
	private Button login_btn_outlogin;
	private Dialog mDialog;
	private TextView mBtnConfirm;
	private TextView mBtnCancel;
	private TextView versionname;
	private ImageView mNewUpdate;
	/**
	 * Set only by the version-check reply; the zdgx_lay click reads it to choose between the
	 * update dialog and a "no version" toast.
	 */
	private boolean hasNewUpdate = false;

	/**
	 * Time in ms of the last back press that did not exit. It starts at 0, so the first press
	 * always falls outside the 3000 ms window.
	 */
	long firstTime;
	/**
	 * Last parsed version reply; passed as is to the update dialog.
	 */
	private VersionInfo versionInfo;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public static final String USE_LOGOUT = "USE_LOGOUT";
	UploadImgUtils upImgUtils;
	SelectPicPopupWindow menuWindow;

	/**
	 * Stays -1 in this class; only openActivity reads it.
	 */
	private int tag = -1;
	private LinearLayout ll_my_order, ll_hzgl, sdgb_lay;

	public static final String FROM_TAG = "PATIENT_MANAGMENT";

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i("UserInfoActivity", "onConfigurationChanged");

		// A landscape report is rewritten to portrait on the same object before it reaches super;
		// portrait passes through unchanged.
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
		// Without a cached user only the login screen starts, with "i6" naming this screen.
		// setContentView and initUI are skipped, so every view field stays null, which onResume
		// checks through mNewUpdate.
		if (CacheUtil.getUser() == null) {
			Intent i6 = new Intent(MyActivityZenneLor.this, LoginActivity.class);
			i6.putExtra("i6", "MyActivity");
			startActivity(i6);
		} else {
			// attachPath is restored here so it is set before any upload reply arrives.
			if (savedInstanceState != null) {
				attachPath = savedInstanceState.getString("fileUrl");
			}
			// initUI must run before onAction, because onAction binds listeners to the fields
			// initUI assigns. Both requests go out after the views exist, because their callbacks
			// write to those views.
			setContentView(R.layout.activity_myaccount_zennelor);
			ShareSDK.initSDK(this);
			initUI();
			onAction();
			checkVersionUpdate();
			DataVerification();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate; sets both path and attachPath from "fileUrl", which is null if
		// nothing was saved.
		path = savedInstanceState.getString("fileUrl");
		attachPath = path;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The helper's current path wins over the previous one, so a picture picked before the
		// activity was killed is still known after recreation.
		if (upImgUtils != null && upImgUtils.getPath() != null) {
			path = upImgUtils.getPath();
		}
		outState.putString("fileUrl", path);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onCreate already sent one version check, so the first start sends two; later resumes
		// refresh the badge.
		if (mNewUpdate != null)// 未登录时没有界面
			checkVersionUpdate();
	}

	/*
	 * 数据校验
	 */
	private void DataVerification() {
		try {
			// Sends only a header (app, device, cached user) under request code 2; if building it
			// throws, the trace is printed and nothing is sent.
			JsonObject json = new JsonObject();
			json.add("header", getAPPandDeviceInfo_Login(mContext));
			requestPostAsyncRequest(2, "",
					"https://api.patient.example/v1/user/Detail", json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 初化界面
	 */
	private void initUI() {
		initTitleBarWithImgBtn(getString(R.string.mycenter), null);
		findViewById(R.id.image_back).setVisibility(View.GONE);
		tv_nick = (TextView) findViewById(R.id.tv_nick);
		code_img = (ImageView) findViewById(R.id.code_img);
		String url = CacheUtil.getUser() == null ? "" : CacheUtil.getUser()
				.getHeadImageUrl();
		if (StringUtil.isBlank(url)) {
			imageLoader.init(ImageLoaderConfiguration
					.createDefault(MyActivityZenneLor.this));
			imageLoader.displayImage("", code_img,
					GlobalApplication.getLoaderSDNoCatchImage());
		} else {
			if (CacheUtil.getUser().getHeadImageUrl().startsWith("file:///")) {
				imageLoader.init(ImageLoaderConfiguration
						.createDefault(MyActivityZenneLor.this));
				// The "paths" entry is written by the upload success branch of networkCallBack.
				if (JsonData.getApplication().getMemCache("paths") != null) {
					imageLoader.displayImage(JsonData.getApplication()
							.getMemCache("paths").toString(), code_img,
							GlobalApplication.getLoaderSDNoCatchImage());
				}
				String headImageUrl = CacheUtil.getUser().getHeadImageUrl();
				imageLoader.displayImage(headImageUrl, code_img,
						GlobalApplication.getLoaderSDNoCatchImage());
			}
			if (CacheUtil.getUser().getHeadImageUrl().startsWith("http://")) {
				imageLoader.init(ImageLoaderConfiguration
						.createDefault(MyActivityZenneLor.this));
				String headImageUrl = CacheUtil.getUser().getHeadImageUrl();
				imageLoader.displayImage(headImageUrl, code_img,
						GlobalApplication.getLoaderSDNoCatchImage());
			}

		}
		code_img.setOnClickListener(this);

		my_setting = (LinearLayout) findViewById(R.id.my_setting);
		my_doctor = (LinearLayout) findViewById(R.id.my_doctor);
		my_guanzhu = (LinearLayout) findViewById(R.id.my_guanzhu);
		lxkxLayout = (LinearLayout) findViewById(R.id.lxkx_lay);
		zdgx_lay = (LinearLayout) findViewById(R.id.zdgx_lay);
		zdzl_lay223 = (LinearLayout) findViewById(R.id.zdzl_lay223);
		xgmm_lay224 = (LinearLayout) findViewById(R.id.xgmm_lay224);
		ll_shared = (LinearLayout) findViewById(R.id.xgmm_lay224_shared);
		login_btn_outlogin = (Button) findViewById(R.id.login_btn_outlogin);
		login_btn_outlogin.setOnClickListener(this);
		versionname = (TextView) findViewById(R.id.versionname);
		mNewUpdate = (ImageView) findViewById(R.id.img_new_dip);

		versionname.setText(getString(R.string.curent_version)
				+ DeviceUtil.getVersionName());

		// The helper is created here; onSaveInstanceState and request code 1 in onActivityResult
		// read its path. Before this line it is null, which onSaveInstanceState checks.
		upImgUtils = new UploadImgUtils(this);
		ll_my_order = (LinearLayout) findViewById(R.id.ll_my_order);
		ll_hzgl = (LinearLayout) findViewById(R.id.ll_hzgl);
		sdgb_lay = (LinearLayout) findViewById(R.id.sdgb_lay);

	}

	/*
	 * 绑定事件
	 */
	private void onAction() {
		my_setting.setOnClickListener(this);
		my_doctor.setOnClickListener(this);
		my_guanzhu.setOnClickListener(this);
		zdgx_lay.setOnClickListener(this);
		zdzl_lay223.setOnClickListener(this);
		xgmm_lay224.setOnClickListener(this);
		ll_shared.setOnClickListener(this);
		lxkxLayout.setOnClickListener(this);
		ll_my_order.setOnClickListener(this);
		ll_hzgl.setOnClickListener(this);
		sdgb_lay.setOnClickListener(this);
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		// message.what == 1 means success for every code; anything else shows message.error in a
		// toast.
		int requestCode = message.requestCode;
		switch (requestCode) {
		case 1:
			int what = message.what;
			if (what == 1) {
				versionInfo = JsonUtils.getBean(message.result,
						VersionInfo.class);
				if (versionInfo != null) {
					// Example: a server versionCode of 12 against an installed 11 shows the badge,
					// hides the version label and sets hasNewUpdate. An equal or lower code does
					// the reverse. A null bean leaves the earlier state.
					if (versionInfo.getVersionCode() > UpdateUtil
							.getVersionCode(getApplicationContext())) {
						// 有新版本更新
						mNewUpdate.setVisibility(View.VISIBLE);
						versionname.setVisibility(View.GONE);
						hasNewUpdate = true;
					} else {
						// 无新版本更新
						mNewUpdate.setVisibility(View.GONE);
						versionname.setVisibility(View.VISIBLE);
						hasNewUpdate = false;
					}
				}
			} else {
				ToastUtil.showToastLong(message.error);
			}
			break;
		case 2:
			int userStatus = message.what;
			if (userStatus == 1) {
				// The server's head image replaces whatever initUI displayed, using the face
				// options instead of the SD ones.
				myData = JsonUtils.getBean(message.result, MyData.class);
				if (myData != null) {
					GlobalApplication.getImageLoader().displayImage(
							myData.getHeadImageUrl(), code_img,
							GlobalApplication.getLoaderOptionsFace());
					tv_nick.setText(myData.getDisplayName());
				} else {
					ToastUtil.showToastLong("获取用户信息异常");
				}
			} else {
				ToastUtil.showToastLong(message.error);
			}
			break;
		case 5:
			int msg = message.what;
			if (msg == 1) {// 头像上传成功之后
				User user = CacheUtil.getUser();
				user.setHeadImageUrl("file://" + attachPath);
				CacheUtil.setUser(user);
				UserDao.getInstance().update(user);
				imageLoader.displayImage("file://" + attachPath, code_img,
						GlobalApplication.getLoaderSDNoCatchImage());
				JsonData.getApplication().setMemCache("paths",
						"file://" + attachPath);

			} else {
				ToastUtil.showToastLong(message.error);
			}
			break;
		}
	}

	private void showShare() {
		// The share dialog gets a fixed title, text, image and link; the second setUrl call
		// replaces the first.
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setUrl("http://www.baidu.com");
		oks.setTitle("分享");
		oks.setTitleUrl("http://dev.patient.example:9000/AppApI3/DownloadPatient.html"); 
		oks.setText("分享文本:专家号 ");  
	  	oks.setImageUrl("http://p19.qhimg.com/t01dd09979aa0e8f4a9.png"); 
		oks.setUrl("http://dev.patient.example:9000/AppApI3/DownloadPatient.html");
		oks.setComment("评论文本");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://dev.patient.example:9000/AppApI3/DownloadPatient.html");

		// 启动分享GUI
		oks.show(MyActivityZenneLor.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.code_img:// 弹出选择头像的菜单
			// Item clicks in the popup go to itemsOnClick; the popup is anchored at the bottom
			// centre of rl_my.
			menuWindow = new SelectPicPopupWindow(MyActivityZenneLor.this,
					itemsOnClick);
			menuWindow.showAtLocation((View) findViewById(R.id.rl_my),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.zdgx_lay:// 检查并提示版本更新
			if (hasNewUpdate) {
				// The dialog is built from the reply stored in versionInfo, which is non-null
				// whenever hasNewUpdate is true.
				UpdateUtil.getInstance().init(MyActivityZenneLor.this);
				UpdateUtil.getInstance().checkVersionUpdateDialog(versionInfo);
			} else {
				ToastUtil.showToastShort(getString(R.string.no_version));
			}
			break;
		case R.id.lxkx_lay:// 跳到联系我们
			// RegActivity1 takes the page address in "i13" and its title in "i14"; the about-us
			// entry uses the same keys.
			Intent i13 = new Intent(MyActivityZenneLor.this, RegActivity1.class);
			i13.putExtra("i13", "https://www.patient.example/app.jsp#home_statichtm/contactus");
			i13.putExtra("i14", getResources().getString(R.string.lxkx));
			startActivity(i13);
			break;
		 
		 
		case R.id.zdzl_lay223:// 跳到意见反馈
			Intent i11 = new Intent(MyActivityZenneLor.this, FeedBack.class);
			startActivity(i11);
			break;
		case R.id.xgmm_lay224:// 跳到关于我们
			Intent i12 = new Intent(MyActivityZenneLor.this, RegActivity1.class);
			i12.putExtra("i13", "https://www.patient.example/app.jsp#home_statichtm/aboutus");
			i12.putExtra("i14", getResources().getString(R.string.gyzjh));
			startActivity(i12);
			break;
		case R.id.xgmm_lay224_shared:
			showShare();
			break;
		case R.id.login_btn_outlogin:
			// Logout happens only if the user confirms in the dialog, which LogoutConfirmListener
			// handles.
			DialogUtil
					.showDialogTelephone2AddNum(
							MyActivityZenneLor.this,
							-1,
							getResources().getString(R.string.logout_tips),
							getResources().getString(R.string.dialog_tips),
							new LogoutConfirmListener(MyActivityZenneLor.this));
			break;
		case R.id.ll_my_order:
			startActivity(new Intent(MyActivityZenneLor.this, MyOrder.class));
			break;
		case R.id.ll_hzgl:
			Intent intent = new Intent(MyActivityZenneLor.this,
					PatientManagement.class);
			// The target screen gets FROM_TAG under "TAG".
			intent.putExtra("TAG", FROM_TAG);
			startActivity(intent);
			break;

		case R.id.my_doctor:
			Intent i0 = new Intent(MyActivityZenneLor.this, MyDocOrGzActivity.class);
			// Both entries open the same screen: "i1" is 2 here and 1 for my_guanzhu.
			i0.putExtra("i1", 2);
			startActivity(i0);
			break;
		case R.id.my_guanzhu:
			Intent i1 = new Intent(MyActivityZenneLor.this,
					MyDocOrGzActivity.class);
			i1.putExtra("i1", 1);
			startActivity(i1);
			break;
		case R.id.my_setting:// 点击跳到设置界面
			// The result comes back under MY_SETING in onActivityResult.
			startActivityForResult(new Intent(mContext, MySetting.class),
					MY_SETING);
			break;
		case R.id.sdgb_lay:// 跳到广播界面
			Intent intent3 = new Intent(MyActivityZenneLor.this,
					LoadBroadCastActivity.class);
			startActivity(intent3);
			break;
		default:
			break;
		}

	}

	/**
	 * myData holds the last user detail reply. path is used only for saving and restoring state.
	 * attachPath is the local image being uploaded and is read by uploadFiles and the code 5
	 * reply.
	 */
	private MyData myData;
	private String path;
	String attachPath = "";

	private void openActivity() {
		// Passes tag, -1 in this class, under "TAG".
		Intent intent = new Intent(MyActivityZenneLor.this, OrderList.class);
		intent.putExtra("TAG", tag);
		startActivity(intent);
	}

	/*
	 * 检查版本
	 */
	private void checkVersionUpdate() {
		try {
			// Header-only request under code 1; its reply sets the badge and hasNewUpdate.
			JsonObject json = new JsonObject();
			json.add("header", getAPPandDeviceInfo_Login(mContext));
			requestPostAsyncRequest(1, "",
					"https://api.patient.example/v1/common/GetAppVersionsInfo",
					json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 点击两次返回键，退出系统
	@Override
	public void onBackPressed() {
		// Example: a press at 10000 ms with firstTime 0 shows the toast and stores 10000. A press
		// at 12000 is 2000 ms later, so super runs and AppCloseTask is posted. A press at 14000
		// instead is 4000 ms later, so it shows the toast again and restarts the window.
		if (System.currentTimeMillis() - firstTime < 3000) {
			super.onBackPressed();
			handler.post(new AppCloseTask(this));
		} else {
			firstTime = System.currentTimeMillis();
			ToastUtil.showToastLong(getString(R.string.toast_back));
		}
	}

	// 为弹出窗口实现监听类
	private View.OnClickListener itemsOnClick = new PhotoMenuClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {

		// Code 10 carries the picture path in the "path" extra; an empty path posts no task.
		case 10:
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					String stringExtra = data.getExtras().getString("path");
					if (!TextUtils.isEmpty(stringExtra)) {
						handler.post(new ImageUploadTask(this, stringExtra));
					}
				}
			}
			break;
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				// attachPath is set before the task is posted, so the code 5 reply builds its file
				// URI from this path. An empty path skips the upload.
				if (!"".equals(upImgUtils.getPath())) {
					attachPath = upImgUtils.getPath();
					handler.post(new FileUploadTask(this));
				}
			}
			break;
		case MY_SETING:// 从设置界面返回
			if (resultCode == Activity.RESULT_OK) {
				DataVerification();
			}
			break;
		}
	}

	// 文件上传
	final void uploadFiles(int type, String patps) {
		// Type 1 adds the jpg mime and extension and reads the bytes from attachPath, not from
		// patps. Other types read patps as a string and add no mime. If the file does not exist,
		// the body goes without bytes. The header comes from MainActivity.headerString, and the
		// reply arrives under code 5.
		File file = new File(patps);
		try {
			JsonObject json = new JsonObject();
			JsonObject object = new JsonObject();
			if (type == 1) {
				object.addProperty("mime", "image/jpg");
				object.addProperty("extension", ".jpg");
			}
			if (file.exists()) {

				if (type == 1) {
					object.addProperty("bytes", BitMapUtils
							.GetBitMapFromUrlToStr(attachPath));
				} else {
					object.addProperty("bytes", FileUtil.GetFileStr(patps));
				}
			}
			json.add("body", object);
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(5, null,
					"https://api.patient.example/v1/user/ModifyPicture",
					json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * get from APP,device信息
	 */
	public static JsonElement getAPPandDeviceInfo_Login(Context context) {
		// Wraps App, Device (with the IMEI) and the cached user in a Header, then turns it into a
		// Gson tree so callers can add it straight into a JsonObject. The method is static and
		// needs only a Context.
		App app = new App(context);
		Device devece = new Device(context, DeviceUtil.getImei());

		Header header = new Header(app, devece, CacheUtil.getUser());
		JsonElement je = new Gson().toJsonTree(header);
		return je;
	}

}
