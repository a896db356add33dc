/*
 * Draws a row of equal-width title tabs and an underline that follows a ViewPager.
 * setTabItemTitles builds the tabs, and setViewPager installs ViewPagerPageChangeListener and
 * selects a page. scroll stores the underline's x offset, which dispatchDraw paints after the
 * tabs. The underline is one tab wide and sits at the bottom edge.
 */
package com.zxing.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldenia.patient.domain.ZxTitle;

import java.util.List;

/**
 * 与ViewPager联动的标题栏：每个标题一个Tab，平分宽度，下方的指示线随翻页滑动。
 */
public class ViewPagerIndicator extends LinearLayout {

	private static final int COLOR_TEXT_NORMAL = Color.parseColor("#666666");
	private static final int COLOR_TEXT_HIGHLIGHT = Color.parseColor("#00a0e9");

	ViewPager mViewPager;
	/** 外部的翻页监听，ViewPagerPageChangeListener在更新Tab之后转给它 */
	ViewPager.OnPageChangeListener onPageChangeListener;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Two density-independent pixels, converted to pixels once for this display.
	 */
	private final int mLineHeight;
	private float mTranslationX;

	public ViewPagerIndicator(Context context) {
		this(context, null);
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		mPaint.setColor(COLOR_TEXT_HIGHLIGHT);
		mLineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
				getResources().getDisplayMetrics());
	}

	/**
	 * 设置Tab的标题，每个标题生成一个可点击的TextView
	 */
	public void setTabItemTitles(List<ZxTitle> titles) {
		removeAllViews();
		if (titles == null) {
			return;
		}
		for (int i = 0; i < titles.size(); i++) {
			TextView tv = new TextView(getContext());
			// A width of 0 with weight 1 splits the row evenly among all tabs.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tv.setTextColor(COLOR_TEXT_NORMAL);
			tv.setText(titles.get(i).getTitle());
			tv.setOnClickListener(new IndicatorTabClickListener(this, i));
			addView(tv, lp);
		}
	}

	/**
	 * 绑定ViewPager并显示第pos页
	 */
	public void setViewPager(ViewPager viewPager, int pos) {
		this.mViewPager = viewPager;
		// Takes the pager's single listener slot, replacing any listener set there before; an
		// outside listener belongs in onPageChangeListener instead.
		viewPager.setOnPageChangeListener(new ViewPagerPageChangeListener(this));
		viewPager.setCurrentItem(pos);
		resetTextViewColor();
		highLightTextView(pos);
		scroll(pos, 0);
	}

	/** 所有Tab恢复普通颜色 */
	public void resetTextViewColor() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof TextView) {
				((TextView) getChildAt(i)).setTextColor(COLOR_TEXT_NORMAL);
			}
		}
	}

	/** 高亮第pos个Tab */
	public void highLightTextView(int pos) {
		if (pos >= 0 && pos < getChildCount() && getChildAt(pos) instanceof TextView) {
			((TextView) getChildAt(pos)).setTextColor(COLOR_TEXT_HIGHLIGHT);
		}
	}

	/** 翻页时移动指示线：position页向右偏移offset（0..1） */
	public void scroll(int position, float offset) {
		if (getChildCount() == 0) {
			return;
		}
		// With a width of 1080 and three tabs, each tab is 360 wide, so page 1 scrolled halfway
		// (offset 0.5) puts the line at 540. Before layout the width is 0, and the line stays at 0
		// until onSizeChanged repositions it.
		int tabWidth = getWidth() / getChildCount();
		mTranslationX = tabWidth * (position + offset);
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (mViewPager != null) {
			// Recomputes the offset with the real width, since scroll reads getWidth.
			scroll(mViewPager.getCurrentItem(), 0);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (getChildCount() == 0) {
			return;
		}
		int tabWidth = getWidth() / getChildCount();
		// Painted after the children, so it lies over the tabs' bottom strip.
		canvas.drawRect(mTranslationX, getHeight() - mLineHeight, mTranslationX + tabWidth,
				getHeight(), mPaint);
	}
}
