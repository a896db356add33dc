/*
 * Base for fragment-hosting screens, following the same pattern as BaseActivity. onCreate stores
 * the context, an inflater and a Handler; onResume and onDestroy add and remove the activity with
 * GlobalApplication; back presses hide the keyboard, finish and animate. Two title-bar setups look
 * up views by id and skip any the layout lacks. Unlike BaseActivity, onResume does not make this
 * activity the application's base activity, and there is no session teardown.
 */
package com.soldenia.patient.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.view.fab.FloatButton;
import com.soldenia.patient.utils.MyLogUtil;

public class BaseFragmentActivity extends FragmentActivity {
	protected String PageName;


	protected TextView bar_title; // 标题
	protected FloatButton bar_right_btn;
	protected FloatButton btn_pk;

	public Context mContext;
	protected LayoutInflater inflater;
	
	protected android.os.Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		inflater = LayoutInflater.from(mContext);
		
		handler = new android.os.Handler();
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
	protected void initTitleBarWithImgBtn(String title, Integer rightBtnIcon) {

		// 左侧图标，默认为返回
		View view = findViewById(R.id.image_back);
		// Call after setContentView; each of the three title-bar views is optional, and a null
		// title keeps the existing text.
		if (view != null)
			view.setOnClickListener(new BaseFragmentActivityBackClickListener(
					this));

		// 标题
		bar_title = (TextView) findViewById(R.id.bar_title);
		if (bar_title != null && title != null)
			bar_title.setText(title);

		// 右边加号按钮
		bar_right_btn = (FloatButton) findViewById(R.id.bar_right_btn);
		if (bar_right_btn != null) {
			// A non-null icon goes in the top drawable slot and shows the button; null hides it
			// with GONE.
			if (rightBtnIcon != null) {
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
		// The back button here gets BaseFragmentActivityBackTransitionListener, and unlike
		// BaseActivity's text variant no ripple colour is set on the right button.
		if (view != null)
			view.setOnClickListener(new BaseFragmentActivityBackTransitionListener(
					this));

		// 标题
		bar_title = (TextView) findViewById(R.id.bar_title);
		if (bar_title != null && title != null)
			bar_title.setText(title);

		// 非图标的按钮
		bar_right_btn = (FloatButton) findViewById(R.id.bar_right_btn);
		if (bar_right_btn != null) {

			if (textOnBarRightBtn != null) {

				bar_right_btn.setText(textOnBarRightBtn);
				bar_right_btn.setVisibility(View.VISIBLE);

			} else
				bar_right_btn.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {

		MyLogUtil.i("onResume");
		super.onResume();
		// Called on every resume; only onDestroy removes the activity again.
		GlobalApplication.addActivity(this);

	}

	@Override
	protected void onPause() {

		MyLogUtil.i("onPause");
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		MyLogUtil.i("onDestroy");

		super.onDestroy();

		GlobalApplication.removeActivity(this);
	}

	@Override
	public void onBackPressed() {
		MyLogUtil.i("onBackPressed");

		// Hidden before super.onBackPressed so the focused view's window token is still available.
		hideSoftKeyboard();
		super.onBackPressed();
		this.finish();
		
		//添加动画
		overridePendingTransition(R.anim.open_main, R.anim.close_next);
	}

	protected void OnBackPressedSelectCar() {

		// Runs only the default FragmentActivity back handling, skipping this class's keyboard
		// hiding, explicit finish and exit animation.
		BaseFragmentActivity.super.onBackPressed();
	}

	/** 隐藏虚拟键盘 */
	protected void hideSoftKeyboard() {
		// With no focused view there is nothing to hide; HIDE_NOT_ALWAYS keeps a keyboard that was
		// shown with SHOW_FORCED.
		if (getCurrentFocus() != null) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
