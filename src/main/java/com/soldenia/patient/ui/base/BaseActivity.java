/*
 * Base activity that other screens extend. onCreate prepares a context reference, a layout
 * inflater and a Handler, and the resume and destroy callbacks add and remove the activity with
 * GlobalApplication. Subclasses call one of the initTitleBar variants after setting their content
 * view; each looks up the back button, title and right button by id and skips any that the layout
 * lacks. checkDonetWorkBase tears down the signed-in state, wiping push registration, cached data,
 * local tables and stored preferences before showing a dialog. Back presses hide the keyboard,
 * finish the screen and play a shared exit animation.
 */
package com.soldenia.patient.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.soldenia.patient.R;
import com.soldenia.patient.dao.ConstactsDao;
import com.soldenia.patient.dao.ConsultationsDaoNew;
import com.soldenia.patient.dao.HistryDao;
import com.soldenia.patient.dao.MessageDetailDaoNew;
import com.soldenia.patient.dao.MessageDetailDaoNew2;
import com.soldenia.patient.dao.PatientDao;
import com.soldenia.patient.dao.UserDao;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.getui.PushDemoReceiver;
import com.soldenia.patient.ui.view.fab.FloatButton;
import com.soldenia.patient.utils.BadgeUtil;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.JsonData;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.ShareUtil;
import com.belromex.video.VideoLoadingActivity;
import com.yuntongxun.ecsdk.ECDevice;

public class BaseActivity extends Activity {

	protected String PageName;

	protected TextView bar_title; // 标题
	/**
	 * Holds whichever right button the most recent initTitleBar call found, or null if that layout
	 * has none.
	 */
	protected FloatButton bar_right_btn;
	/**
	 * Set to this activity in onCreate, so it is null until then; the methods here use it for
	 * resources, dialogs and intents.
	 */
	public Context mContext;
	protected String addr;
	protected LayoutInflater inflater;
	public android.os.Handler handler;

	public static String RepeatLogIn = "RepeatLogIn";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		inflater = LayoutInflater.from(mContext);

		// Created on the thread running onCreate, the main thread, so work posted to it runs on
		// the UI thread.
		handler = new android.os.Handler();
	}

	public void checkDonetWorkBase() {

		// Push delivery is stopped and the stored client id blanked before any local data is
		// wiped.
		PushManager.getInstance().stopService(mContext);

		PushDemoReceiver.upDateClientId("", mContext);
		JsonData.getApplication().setMemCache("paths", "");
		GlobalApplication.i = 0;
		BadgeUtil.resetBadgeCount(mContext);// 角标 清除 后台数据
		// 清空数据库数据
		HistryDao.getInstance().deleteAll();
		// Each DAO is emptied in turn on the current thread, unlike the file deletion further
		// down.
		UserDao.getInstance().delete();
		ConstactsDao.getInstance().deleteAll();
		PatientDao.getInstance().deleteAll();// 清除联系人
		ConsultationsDaoNew.getInstance().deleteAll();
		MessageDetailDaoNew.getInstance().deleteAll();
		MessageDetailDaoNew2.getInstance().deleteAll();

		// 登出云通讯服务器
		ECDevice.logout(new BaseActivityLogoutListener(this));
		// ECDevice.logout reports its outcome later through the listener, so the local user and
		// stored preferences are cleared here without waiting for it.
		CacheUtil.setUser(null);
		ShareUtil.clearAll();// 清空 持久化数据 登录数据
		// Deleting the device database files runs on a new thread so the file work does not block
		// the UI thread; the dialog below appears without waiting for it.
		new Thread(new DeleteDeviceDbFilesRunnable(this)).
		start();

		// Shown last, after all cleanup has been started; both texts come from string resources
		// and the user's response goes to RepeatLoginDialogListener, which is given this activity.
		DialogUtil.showDialogLogOut(
				mContext,
				-1,
				mContext.getResources().getString(R.string.tss222),
				mContext.getResources().getString(R.string.tss22),
				new RepeatLoginDialogListener(
						this));
	}

	/**
	 * 根据不同情形下的不同设定生成不同的titlebar样式
	 * 
	 * @param title
	 *            The text to show on the header bar
	 * @param rightBtnIcon
	 *            The resId you want to show on the right button of the header
	 *            bar
	 */
	public void initTitleBarWithImgBtn(String title, Integer rightBtnIcon) {

		// 返回按钮
		View view = findViewById(R.id.image_back);
		// Each lookup may return null when the current layout lacks that view, so each step is
		// skipped on its own; call after setContentView.
		if (view != null)
			view.setOnClickListener(new BaseActivityBackClickListener(
					this));

		// 标题
		bar_title = (TextView) findViewById(R.id.bar_title);
		// A null title leaves whatever text the layout already shows.
		if (bar_title != null && title != null)
			bar_title.setText(title);

		// 右边加号按钮
		bar_right_btn = (FloatButton) findViewById(R.id.bar_right_btn);
		if (bar_right_btn != null) {
			if (rightBtnIcon != null) {
				// The icon goes in the top drawable slot, with 0 meaning no drawable in the other
				// three; a null icon hides the button with GONE so it takes no space.
				bar_right_btn.setCompoundDrawablesWithIntrinsicBounds(0,
						rightBtnIcon, 0, 0);
				bar_right_btn.setVisibility(View.VISIBLE);
			} else
				bar_right_btn.setVisibility(View.GONE);
		}

	}

	protected void initTitleBarWithStringBtn(String title,
			String textOnBarRightBtn) {

		// 返回按钮
		View view = findViewById(R.id.image_back);
		// Same flow as initTitleBarWithImgBtn, but the back button gets
		// BaseActivityNavBackClickListener and the right button shows text instead of an icon.
		if (view != null)
			view.setOnClickListener(new BaseActivityNavBackClickListener(
					this));

		// 标题
		bar_title = (TextView) findViewById(R.id.bar_title);
		if (bar_title != null && title != null)
			bar_title.setText(title);

		// 非图标的按钮
		bar_right_btn = (FloatButton) findViewById(R.id.bar_right_btn);
		
		if (bar_right_btn != null) {
			// The ripple colour is set whenever the button exists, even if it is then hidden.
			bar_right_btn.setRippleColor(Color.parseColor("#ffe1c6"));
			if (textOnBarRightBtn != null) {
				bar_right_btn.setText(textOnBarRightBtn);
				bar_right_btn.setVisibility(View.VISIBLE);
			} else
				bar_right_btn.setVisibility(View.GONE);
		}

	}

	protected void initTitleBarWithImgBtnRightQuite(String title,
			Integer rightBtnIcon) {

		// 返回按钮
		View view = findViewById(R.id.btn_left);
		// Unlike the other variants this looks up btn_left rather than image_back and hides it, so
		// the screen shows no left button.
		view.setVisibility(View.GONE);

		// 标题
		bar_title = (TextView) findViewById(R.id.bar_title);
		if (bar_title != null && title != null)
			bar_title.setText(title);

		// 右边加号按钮
		bar_right_btn = (FloatButton) findViewById(R.id.bar_right_btn);
		if (bar_right_btn != null) {
			if (rightBtnIcon != null) {
				bar_right_btn.setCompoundDrawablesWithIntrinsicBounds(0,
						rightBtnIcon, 0, 0);
				bar_right_btn.setVisibility(View.VISIBLE);
				// Only this variant gives the right button a click listener, and only when an icon
				// is given; a null icon hides the button with no listener attached.
				bar_right_btn
						.setOnClickListener(new BaseActivityToolbarBackClickListener(
								this));

			} else
				bar_right_btn.setVisibility(View.GONE);
		}

	}

	public void checkVideoBase(String affid) {

		// Opens VideoLoadingActivity with a fixed value under "i7" and the given affid under "i1";
		// affid is passed as it is, null included.
		Intent aIntent = new Intent(mContext, VideoLoadingActivity.class);
		aIntent.putExtra("i7", "BaseNetWorkActivity");
		aIntent.putExtra("i1", affid);
		startActivity(aIntent);

	}

	@Override
	protected void onResume() {

		MyLogUtil.i("onResume");

		super.onResume();

		// addActivity runs on every resume, not once, while removeActivity runs only in onDestroy;
		// the activity then becomes the application's current base activity.
		GlobalApplication.addActivity(this);

		((GlobalApplication) getApplication()).setBaseActivity(this);

		if (PageName != null) {
		}
	}

	protected void MobclickOnEvent(String on_event) {
		if (!TextUtils.isEmpty(on_event)) {
		}
	}

	@Override
	protected void onPause() {

		MyLogUtil.i("onPause");

		super.onPause();
		if (PageName != null) {
		}
	}

	@Override
	protected void onDestroy() {
		MyLogUtil.i("onDestroy");
		super.onDestroy();
		// Removal after super.onDestroy pairs with the addActivity call made in onResume.
		GlobalApplication.removeActivity(this);
	}

	@Override
	public void onBackPressed() {

		MyLogUtil.i("onBackPressed");

		// The keyboard is hidden before super.onBackPressed, while the focused view and its window
		// token still exist.
		hideSoftKeyboard();

		super.onBackPressed();
		// Finishes explicitly after the default back handling; the transition below then applies
		// open_main and close_next to this screen's exit.
		this.finish();
		//添加动画
		overridePendingTransition(R.anim.open_main,
				R.anim.close_next);

	}

	/** 隐藏虚拟键盘 */
	public void hideSoftKeyboard() {
		// Does nothing when no view has focus; HIDE_NOT_ALWAYS leaves a keyboard that was shown
		// with SHOW_FORCED on screen.
		if (getCurrentFocus() != null) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 根据不同情形下的不同设定生成不同的titlebar样式
	 * 
	 * @param title
	 *            The text to show on the header bar
	 * @param textOnBarRightBtn
	 *            The text you want to show on the right button of the header
	 *            bar
	 */
	protected void initTitleBarWithStringBtn2(String title,
			String textOnBarRightBtn) {
		// 返回按钮
		View view = findViewById(R.id.image_back);
		// Identical to initTitleBarWithStringBtn except that the back button uses
		// BaseActivityTitleBackClickListener.
		if (view != null)
			view.setOnClickListener(new BaseActivityTitleBackClickListener(
					this));

		// 标题
		bar_title = (TextView) findViewById(R.id.bar_title);
		if (bar_title != null && title != null)
			bar_title.setText(title);

		// 非图标的按钮
		bar_right_btn = (FloatButton) findViewById(R.id.bar_right_btn);
		if (bar_right_btn != null) {
			bar_right_btn.setRippleColor(Color.parseColor("#ffe1c6"));

			if (textOnBarRightBtn != null) {
				bar_right_btn.setText(textOnBarRightBtn);
				bar_right_btn.setVisibility(View.VISIBLE);
			} else
				bar_right_btn.setVisibility(View.GONE);
		}

	}
}
