/*
 * Hosts the app's four bottom tabs and builds the request header that other screens read from
 * static fields. onCreate builds the header, the tabs and two broadcast receivers, then routes the
 * launch intent to a tab. onNewIntent and onResume rebuild the whole screen with recreate() when
 * the home-tab mode or the login state no longer matches what the tabs were built with.
 * intentHandled is saved across recreate so that an intent is routed once, except when onNewIntent
 * clears it to carry the new intent into the rebuilt screen. On the first start a location request
 * is made, and MainLocationHandler handles its result.
 */
package com.soldenia.patient;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.belromex.video.VideoClientCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.patient.activity.VedioOrderFirstActivity;
import com.soldenia.patient.domain.App;
import com.soldenia.patient.domain.Device;
import com.soldenia.patient.domain.Header;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.module.LBSUtils;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.DeviceUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.zennelor.HomePage;
import com.zennelor.MyActivityZenneLor;
import com.zennelor.NormalHomePage;
import com.zennelor.OrderList;

/**
 * 主界面：四个标签页（首页、专家、问诊、我的），由底部四个单选按钮切换。
 * Also keeps the request header that every screen sends ({"app","device","user":{"token"}}).
 */
public class MainActivity extends TabActivity implements View.OnClickListener {

	/**
	 * This is static so other screens can reach the tabs; each onCreate sets it again.
	 */
	public static TabHost tabHost;
	public static Intent intent1, intent2, intent3, intent4;

	// 请求头：v1 接口用 headerString，旧接口用 header/requestHeader/headerInfo，内容相同
	public static JsonObject headerString;
	public static JsonElement header;
	public static JsonElement requestHeader;
	public static JsonElement headerInfo;

	RadioButton radioButton1, radioButton2, radioButton3, radioButton4;
	View mLastClick;

	private MainTabOneReceiver tabOneReceiver;
	private MainTabThreeReceiver tabThreeReceiver;
	/**
	 * Holds the time of the last back press that showed the toast; 0 means there has been none
	 * yet.
	 */
	private long firstTime = 0;
	// isLocalZennelor the home tab was built for
	private int homeMode = -1;
	// whether a user was logged in when the tabs were built
	private boolean builtLoggedIn;
	// whether getIntent() has already been handled by this screen or the one it was rebuilt from
	private boolean intentHandled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The header is built before the tabs are created below, so it already exists when they
		// start.
		setAPPandDeviceInfo(this);
		// 已登录：登录云通讯，以便接听医生的视频来电
		if (CacheUtil.getUser() != null) {
			VideoClientCallback.fetch();
		}
		setContentView(R.layout.activity_main);
		tabHost = getTabHost();

		radioButton1 = (RadioButton) findViewById(R.id.radio_button1);
		radioButton2 = (RadioButton) findViewById(R.id.radio_button2);
		radioButton3 = (RadioButton) findViewById(R.id.radio_button3);
		radioButton4 = (RadioButton) findViewById(R.id.radio_button4);
		radioButton1.setOnClickListener(this);
		radioButton2.setOnClickListener(this);
		radioButton3.setOnClickListener(this);
		radioButton4.setOnClickListener(this);

		initTabs();

		// 首页标签的广播
		tabOneReceiver = new MainTabOneReceiver(this);
		registerReceiver(tabOneReceiver, new IntentFilter("Open_ShouYe"));
		// 打开问诊标签的广播
		tabThreeReceiver = new MainTabThreeReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("Open_WenZhen_FromLookAdd");
		filter.addAction("Open_WenZhen_ASK");
		registerReceiver(tabThreeReceiver, filter);

		GlobalApplication.addActivity(this);
		// A fresh start always routes the intent. A rebuild routes it only if the saved flag is
		// false, as after onNewIntent, so a rotation does not route the intent again, for example
		// by reopening the order list.
		if (savedInstanceState == null || !savedInstanceState.getBoolean("intentHandled")) {
			handleIntent(getIntent());
		}
		intentHandled = true;

		// 进入程序时定位一次（closeApp 后 isLocaled 回到 0，再次定位），结果交给 MainLocationHandler
		if (GlobalApplication.isLocaled == 0) {
			VedioOrderFirstActivity.mHandler = new MainLocationHandler(this);
			new LBSUtils().GetBaiduLocation(this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// 登录、退出或选择城市后重新打开：请求头和首页可能已变
		setAPPandDeviceInfo(this);
		// isLocalZennelor can change elsewhere; MainLocationHandler, for instance, sets it and
		// starts this screen. A different value means tab "1" must use the other home class.
		if (homeMode != GlobalApplication.isLocalZennelor) {
			// 首页随本地医院模式变化：重建界面（recreate 保留这个 intent）
			intentHandled = false;
			recreate();
			return;
		}
		handleIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 登录后回到主界面：“我的”标签只在创建时按登录状态建界面，各标签重建
		if (builtLoggedIn != (CacheUtil.getUser() != null)) {
			recreate();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		// Tab tags are "1" to "4". The saved tag is applied after the rebuilt screen's onCreate
		// has already chosen a tab.
		state.putString("tab", tabHost.getCurrentTabTag());
		state.putBoolean("intentHandled", intentHandled);
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		// 重建（recreate）后回到之前的标签
		String tag = state.getString("tab");
		if (tag != null) {
			RadioButton[] buttons = {radioButton1, radioButton2, radioButton3, radioButton4};
			// The tag maps to the button array as tag minus one; for example, "3" selects
			// buttons[2], which is radioButton3.
			switchTab(tag, buttons[Integer.parseInt(tag) - 1]);
		}
	}

	/**
	 * Tab "1" is HomePage in local-hospital mode (isLocalZennelor == 1), else NormalHomePage.
	 */
	private void initTabs() {
		// Both values are recorded so that onNewIntent and onResume can tell when the built tabs
		// are out of date.
		homeMode = GlobalApplication.isLocalZennelor;
		builtLoggedIn = CacheUtil.getUser() != null;
		if (homeMode == 1) {
			intent1 = new Intent(this, HomePage.class);
		} else {
			intent1 = new Intent(this, NormalHomePage.class);
		}
		intent2 = new Intent(this, ZhuanjiaActivity.class);
		intent3 = new Intent(this, WenzhenActivity.class);
		intent4 = new Intent(this, MyActivityZenneLor.class);

		// Tags and indicators are the numbers "1" to "4", which onRestoreInstanceState parses back
		// into an index.
		tabHost.addTab(tabHost.newTabSpec("1").setIndicator("1").setContent(intent1));
		tabHost.addTab(tabHost.newTabSpec("2").setIndicator("2").setContent(intent2));
		tabHost.addTab(tabHost.newTabSpec("3").setIndicator("3").setContent(intent3));
		tabHost.addTab(tabHost.newTabSpec("4").setIndicator("4").setContent(intent4));
		switchTab("1", radioButton1);
	}

	/**
	 * k1/k3/k5 (push notices) and i7 ("WenzhenActivity" or the int 3) open tab "3"; k10 opens the
	 * experts tab; a paid order (j*, with GlobalApplication.currentOrderTag set by the payer) opens
	 * the order list of that service over the "my" tab.
	 */
	private void handleIntent(Intent intent) {
		String action = intent.getAction();
		// The extra is read as an Object, so either the String WenzhenActivity.TAG or the boxed
		// Integer 3 matches below; the String "3" does not.
		Object from = intent.getExtras() == null ? null : intent.getExtras().get(ConstantUtil.INTENT_FROM);
		if (ConstantUtil.INTENT_HOMEPAGE_SPECIAL.equals(action)) {
			switchTab("2", radioButton2);
		} else if (ConstantUtil.INTENT_TWWZ_ANSWER.equals(action)
				|| ConstantUtil.INTENT_PHONE_ANSWER.equals(action)
				|| ConstantUtil.INTENT_VIDEO_ANSWER.equals(action)
				|| WenzhenActivity.TAG.equals(from)
				|| Integer.valueOf(3).equals(from)) {
			switchTab("3", radioButton3);
		} else if (ConstantUtil.INTENT_JHPAY_SUCCESS.equals(action)
				|| ConstantUtil.INTENT_WZPAY_SUCCESS.equals(action)
				|| ConstantUtil.INTENT_PHONEPAY_SUCCESS.equals(action)
				|| ConstantUtil.INTENT_JZPAY_SUCCESS.equals(action)
				|| ConstantUtil.INTENT_VIDEOPAY_SUCCESS.equals(action)
				|| ConstantUtil.INTENT_GROUPPAY_SUCCESS.equals(action)
				|| ConstantUtil.INTENT_SMZL_SUCCESS.equals(action)
				|| ConstantUtil.INTENT_YYGH_SUCCESS.equals(action)) {
			// The "my" tab is selected underneath, so leaving the order list lands on it.
			switchTab("4", radioButton4);
			Intent orderIntent = new Intent(this, OrderList.class);
			// The tag is read at routing time, so it holds whatever was last stored in
			// currentOrderTag.
			orderIntent.putExtra("TAG", GlobalApplication.currentOrderTag);
			startActivity(orderIntent);
		}
	}

	/**
	 * Shows the tab and marks its button as MainTabOneReceiver does: the current button is
	 * disabled so that clicking it again does nothing.
	 */
	private void switchTab(String tag, RadioButton button) {
		tabHost.setCurrentTabByTag(tag);
		radioButton1.setEnabled(button != radioButton1);
		radioButton2.setEnabled(button != radioButton2);
		radioButton3.setEnabled(button != radioButton3);
		radioButton4.setEnabled(button != radioButton4);
		button.setChecked(true);
		mLastClick = button;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radio_button1:
			switchTab("1", radioButton1);
			break;
		case R.id.radio_button2:
			switchTab("2", radioButton2);
			break;
		case R.id.radio_button3:
			switchTab("3", radioButton3);
			break;
		case R.id.radio_button4:
			switchTab("4", radioButton4);
			break;
		default:
			break;
		}
	}

	/**
	 * 重建请求头（登录、退出、推送 ClientId 变化后调用）。
	 */
	public static void setAPPandDeviceInfo(Context context) {
		App app = new App(context);
		Device device = new Device(context, DeviceUtil.getImei());
		// With no logged-in user, the header is built with a null user. The four static fields
		// then share one JsonObject, so a change to one shows in all of them.
		Header h = new Header(app, device, CacheUtil.getUser());
		headerString = new Gson().toJsonTree(h).getAsJsonObject();
		header = headerString;
		requestHeader = headerString;
		headerInfo = headerString;
	}

	// 点击两次返回键，退出系统
	@Override
	public void onBackPressed() {
		// A second press within 3000 ms of the toast closes the app. For example, presses at 10000
		// and 12500 ms close it, while presses at 10000 and 13500 ms only show the toast again.
		if (System.currentTimeMillis() - firstTime < 3000) {
			GlobalApplication.closeApp();
		} else {
			firstTime = System.currentTimeMillis();
			ToastUtil.showToastLong(getString(R.string.toast_back));
		}
	}

	@Override
	protected void onDestroy() {
		// The receivers registered in onCreate are removed here, which also happens before each
		// recreate().
		unregisterReceiver(tabOneReceiver);
		unregisterReceiver(tabThreeReceiver);
		GlobalApplication.removeActivity(this);
		super.onDestroy();
	}
}
