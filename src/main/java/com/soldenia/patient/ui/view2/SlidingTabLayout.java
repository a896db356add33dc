/*
 * Builds one tab view per ViewPager page and keeps the selected tab, its title colour, the scroll
 * position and a sliding indicator in step with page changes. setViewPager clears old tabs, sets a
 * page listener and calls populateTabStrip. The tab layout id and the even-width flag are read
 * only while building, so setCustomTabView and setDistributeEvenly must come before setViewPager.
 * Scroll events move the indicator by fractions, and selection also recolours the titles. onDraw
 * paints the indicator in a colour chosen by page.
 */
package com.soldenia.patient.ui.view2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可横向滚动的Tab栏：标题取自ViewPager适配器的getPageTitle，选中的Tab下面画指示线，
 * 点击Tab翻到对应页。A custom tab layout (setCustomTabView) is inflated once per tab.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	/**
	 * Only child of the scroll view; tabs are added in page order, so child index equals page
	 * index.
	 */
	private final LinearLayout mTabStrip;
	private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Fixed at 3dp, converted once in the constructor.
	 */
	private final int mIndicatorHeight;

	private ViewPager mViewPager;
	private int mTabViewLayoutId;
	private int mTabViewTextViewId;
	private boolean mDistributeEvenly;
	private int[] mIndicatorColors = { Color.parseColor("#33b5e5") };
	private int mTextColor = Color.parseColor("#666666");
	private int mTextColorSelect = Color.parseColor("#33b5e5");

	/**
	 * Page at the pager's left and its fraction toward the next one, written by the listener and
	 * read by onDraw.
	 */
	private int mSelectedPosition;
	private float mSelectionOffset;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		// ViewGroups skip onDraw by default, and the indicator is drawn there.
		setWillNotDraw(false);
		mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
				getResources().getDisplayMetrics());
		mTabStrip = new LinearLayout(context);
		mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
		addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/** 每个Tab用layoutResId布局，标题写进其中id为textViewId的TextView */
	public void setCustomTabView(int layoutResId, int textViewId) {
		// Takes effect at the next setViewPager, since existing tabs are not rebuilt; layoutResId
		// 0 keeps the default TextView tabs.
		mTabViewLayoutId = layoutResId;
		mTabViewTextViewId = textViewId;
	}

	/** 指示线颜色；给多个时按页轮流使用 */
	public void setSelectedIndicatorColors(int... colors) {
		// Needs at least one colour: onDraw picks colors[page % length], so with two colours page
		// 3 uses colors[1].
		mIndicatorColors = colors;
		invalidate();
	}

	public void setTextColor(int color) {
		mTextColor = color;
		updateTextColors();
	}

	public void setTextColorSelect(int color) {
		mTextColorSelect = color;
		updateTextColors();
	}

	/** true时所有Tab平分宽度 */
	public void setDistributeEvenly(boolean distributeEvenly) {
		// Read only while tabs are built.
		mDistributeEvenly = distributeEvenly;
	}

	public void setViewPager(ViewPager viewPager) {
		// Old tabs are removed first, so passing null leaves the strip empty.
		mTabStrip.removeAllViews();
		mViewPager = viewPager;
		if (viewPager == null) {
			return;
		}
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Called repeatedly during a drag; only the indicator and scroll follow it, and
				// titles keep their colours.
				mSelectedPosition = position;
				mSelectionOffset = positionOffset;
				scrollToTab(position, positionOffset);
				invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				mSelectedPosition = position;
				mSelectionOffset = 0f;
				updateTextColors();
				// Scrolls to the whole tab, so a jump from a tab click or setCurrentItem brings
				// the tab into view.
				scrollToTab(position, 0f);
				invalidate();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		populateTabStrip();
	}

	private void populateTabStrip() {
		// With no adapter yet, no tabs are built.
		PagerAdapter adapter = mViewPager.getAdapter();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			View tabView;
			TextView tabTitleView;
			if (mTabViewLayoutId != 0) {
				// Inflated against mTabStrip but not attached; when it is added, the LayoutParams
				// built below replace those from the XML.
				tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
				// Null if the layout has no view with that id; a TextView root is then used as the
				// title, and any other root shows no title.
				tabTitleView = (TextView) tabView.findViewById(mTabViewTextViewId);
			} else {
				tabTitleView = new TextView(getContext());
				tabTitleView.setGravity(Gravity.CENTER);
				tabTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
						getResources().getDisplayMetrics());
				// Default tab: 16dp at the sides and half that at top and bottom, e.g. 32px and
				// 16px at density 2.
				tabTitleView.setPadding(padding, padding / 2, padding, padding / 2);
				tabView = tabTitleView;
			}
			if (tabTitleView == null && tabView instanceof TextView) {
				tabTitleView = (TextView) tabView;
			}
			if (tabTitleView != null) {
				tabTitleView.setText(adapter.getPageTitle(i));
			}
			LinearLayout.LayoutParams lp;
			// Even mode gives width 0 and weight 1, so n tabs split the row equally; otherwise
			// each tab wraps its content.
			if (mDistributeEvenly) {
				lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
			} else {
				lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			final int position = i;
			tabView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(position);
				}
			});
			mTabStrip.addView(tabView, lp);
		}
		// Read from the pager so the colours are correct before any page event.
		mSelectedPosition = mViewPager.getCurrentItem();
		updateTextColors();
	}

	private void updateTextColors() {
		for (int i = 0; i < mTabStrip.getChildCount(); i++) {
			View tabView = mTabStrip.getChildAt(i);
			// Follows the same lookup as populateTabStrip, so the colour reaches the TextView that
			// holds the title.
			TextView title = mTabViewTextViewId != 0 ? (TextView) tabView.findViewById(mTabViewTextViewId) : null;
			if (title == null && tabView instanceof TextView) {
				title = (TextView) tabView;
			}
			if (title != null) {
				title.setTextColor(i == mSelectedPosition ? mTextColorSelect : mTextColor);
			}
		}
	}

	private void scrollToTab(int position, float offset) {
		if (position < 0 || position >= mTabStrip.getChildCount()) {
			return;
		}
		View tab = mTabStrip.getChildAt(position);
		int target = tab.getLeft() + (int) (offset * tab.getWidth());
		// Keeps the tab about a third of the width from the left. Example: left 600, width 200,
		// offset 0.5 and width 900 give target 700 and scroll 400; negative results clamp to 0.
		scrollTo(Math.max(0, target - getWidth() / 3), 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = mTabStrip.getChildCount();
		// Nothing to draw before tabs exist or when the stored page is past the last tab.
		if (count == 0 || mSelectedPosition >= count) {
			return;
		}
		View selected = mTabStrip.getChildAt(mSelectedPosition);
		float left = selected.getLeft();
		float right = selected.getRight();
		if (mSelectionOffset > 0f && mSelectedPosition < count - 1) {
			View next = mTabStrip.getChildAt(mSelectedPosition + 1);
			// Moves each edge by offset times its distance. Example: 0..200 toward 200..500 at
			// offset 0.25 gives 50..275.
			left = left + mSelectionOffset * (next.getLeft() - left);
			right = right + mSelectionOffset * (next.getRight() - right);
		}
		mIndicatorPaint.setColor(mIndicatorColors[mSelectedPosition % mIndicatorColors.length]);
		canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
	}
}
