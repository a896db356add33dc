package com.zennelor;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * TextView that counts its number up to a target (MagicTextViewHandler message 1) and can be
 * moved by a scroll offset (message 2).
 */
public class MagicTextView extends TextView {

	/** 数字格式 */
	DecimalFormat fnum = new DecimalFormat("0");
	/** 当前值、目标值 */
	int mCurValue;
	int mGalValue;
	/** 每步增量及其倍数 */
	int mRate = 1;
	int rate = 1;
	boolean refreshing;
	Handler mHandler = new MagicTextViewHandler(this);

	public MagicTextView(Context context) {
		super(context);
	}

	public MagicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MagicTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 移动到给定的滚动位置
	 */
	void doScroll(int x, int y) {
		scrollTo(x, y);
	}
}
