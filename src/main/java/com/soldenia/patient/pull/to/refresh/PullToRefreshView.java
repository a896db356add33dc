/*
 * A vertical LinearLayout that inserts its own progress bar as its first child. Both constructors
 * run init, and setRefreshing only toggles that bar's visibility.
 */
package com.soldenia.patient.pull.to.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 下拉刷新的容器：竖直排列，顶部有一个刷新中的进度圈，setRefreshing控制它的显示。
 */
public class PullToRefreshView extends LinearLayout {

	private ProgressBar mHeaderProgress;

	public PullToRefreshView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		mHeaderProgress = new ProgressBar(context);
		// GONE rather than INVISIBLE, so the hidden bar takes no space at the top.
		mHeaderProgress.setVisibility(View.GONE);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		// Index 0 keeps the bar above every other child, including those inflated from XML, which
		// are appended after the constructor has run.
		addView(mHeaderProgress, 0, lp);
	}

	/** 显示或收起顶部的刷新进度 */
	public void setRefreshing(boolean refreshing) {
		mHeaderProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
	}
}
