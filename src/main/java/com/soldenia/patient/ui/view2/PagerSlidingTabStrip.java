/*
 * Keeps a row of TextView tabs in step with a ViewPager. setViewPager sets a page listener and
 * builds one tab per adapter page. Scroll callbacks store the current page and fraction, scroll
 * the strip and redraw. Page selection recolours the titles. onDraw paints the indicator, blended
 * toward the next tab, plus the underline and dividers, straight onto this view. Style setters
 * either only redraw or restyle the existing tabs, while setShouldExpand rebuilds every tab.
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
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与ViewPager联动的Tab栏：标题取自适配器的getPageTitle，底部一条细线，
 * 选中Tab下面画指示条，Tab之间画分割线。Sizes are in pixels.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * Only child of the scroll view; its tabs are added in page order, so child index equals page
	 * index.
	 */
	private final LinearLayout tabsContainer;
	/**
	 * Shared by the indicator and the underline; onDraw sets its colour before each rectangle.
	 */
	private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Null until setViewPager; while it or its adapter is null, notifyDataSetChanged builds no
	 * tabs.
	 */
	private ViewPager pager;
	/**
	 * Page at the pager's left and how far it has moved toward the next one, from 0 to 1; written
	 * by the page listener and read by onDraw and updateTabStyles.
	 */
	private int currentPosition;
	private float currentPositionOffset;

	private boolean shouldExpand;
	private int indicatorColor = Color.parseColor("#33b5e5");
	private int underlineColor = Color.parseColor("#1a000000");
	private int dividerColor = Color.parseColor("#1a000000");
	/**
	 * Pixel sizes; the constructor fills them from dp or sp at the current density.
	 */
	private int indicatorHeight;
	private int underlineHeight;
	private int dividerPadding;
	private int tabPadding;
	private int tabTextSize;
	private int tabTextColor = Color.parseColor("#666666");
	private int selectedTabTextColor = Color.parseColor("#33b5e5");
	private int tabBackgroundResId;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stretches the tab row to at least this view's width, so weighted tabs have width to
		// share.
		setFillViewport(true);
		// ViewGroups skip onDraw by default; the indicator, underline and dividers need it.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		indicatorHeight = dp(3);
		underlineHeight = dp(1);
		dividerPadding = dp(12);
		tabPadding = dp(20);
		tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				getResources().getDisplayMetrics());
		dividerPaint.setStrokeWidth(dp(1));
	}

	/**
	 * Truncates after scaling, e.g. 3dp at density 1.5 is 4.5, giving 4px.
	 */
	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/** true时Tab平分整个宽度 */
	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		// Layout params and padding are chosen when tabs are created, so they have to be rebuilt.
		notifyDataSetChanged();
	}

	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
		invalidate();
	}

	public void setUnderlineHeight(int underlineHeightPx) {
		this.underlineHeight = underlineHeightPx;
		invalidate();
	}

	public void setIndicatorHeight(int indicatorLineHeightPx) {
		this.indicatorHeight = indicatorLineHeightPx;
		invalidate();
	}

	/** 标题字号，单位px */
	public void setTextSize(int textSizePx) {
		this.tabTextSize = textSizePx;
		// Text size is set on each TextView, so the tabs are restyled instead of only redrawn.
		updateTabStyles();
	}

	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
		invalidate();
	}

	public void setSelectedTextColor(int textColor) {
		this.selectedTabTextColor = textColor;
		updateTabStyles();
	}

	/** Tab的背景资源，0表示无背景 */
	public void setTabBackground(int resId) {
		this.tabBackgroundResId = resId;
		updateTabStyles();
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// setOnPageChangeListener replaces any listener already set on the pager through this
		// method.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Called repeatedly during a drag; position plus offset place the indicator
				// between two tabs, and text colours change only on selection.
				currentPosition = position;
				currentPositionOffset = positionOffset;
				scrollToChild(position, positionOffset);
				invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				currentPosition = position;
				// The offset is cleared so the indicator covers exactly the selected tab.
				currentPositionOffset = 0f;
				updateTabStyles();
				invalidate();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Builds the tabs now, so the pager needs its adapter before this call; apart from
		// setShouldExpand, nothing rebuilds them later.
		notifyDataSetChanged();
	}

	private void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		if (pager == null || pager.getAdapter() == null) {
			return;
		}
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setFocusable(true);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			// Expanded tabs get width 0 and weight 1, so each of n tabs takes 1/n of the row;
			// otherwise each wraps its text with tabPadding on both sides.
			LinearLayout.LayoutParams lp = shouldExpand
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			tab.setPadding(shouldExpand ? 0 : tabPadding, 0, shouldExpand ? 0 : tabPadding, 0);
			tabsContainer.addView(tab, lp);
		}
		// Read from the pager so the selected colour is correct before any page event arrives.
		currentPosition = pager.getCurrentItem();
		updateTabStyles();
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			// A resId of 0 clears the background, so earlier backgrounds do not remain.
			if (tabBackgroundResId != 0) {
				tab.setBackgroundResource(tabBackgroundResId);
			} else {
				tab.setBackground(null);
			}
			// COMPLEX_UNIT_PX because tabTextSize is already in pixels.
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
			tab.setTextColor(i == currentPosition ? selectedTabTextColor : tabTextColor);
		}
	}

	private void scrollToChild(int position, float offset) {
		if (position < 0 || position >= tabsContainer.getChildCount()) {
			return;
		}
		View tab = tabsContainer.getChildAt(position);
		// Keeps the tab, shifted by the page fraction, about a third of the width from the left.
		// Example: tab left 600, width 200, offset 0.5 and strip width 900 give target 700 and
		// scroll 400; negative results clamp to 0.
		int target = tab.getLeft() + (int) (offset * tab.getWidth());
		scrollTo(Math.max(0, target - getWidth() / 3), 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = tabsContainer.getChildCount();
		if (count == 0) {
			return;
		}
		int height = getHeight();

		// 选中Tab下的指示条，翻页时向下一个Tab过渡
		View current = tabsContainer.getChildAt(Math.min(currentPosition, count - 1));
		float left = current.getLeft();
		float right = current.getRight();
		// Linear blend toward the next tab. Example: current 0..200, next 200..500 and offset 0.5
		// give an indicator of 100..350.
		if (currentPositionOffset > 0f && currentPosition < count - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
		}
		rectPaint.setColor(indicatorColor);
		canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);

		// 底部细线
		rectPaint.setColor(underlineColor);
		// Spans the full tab row, which can be wider than the visible strip.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

		// 分割线
		dividerPaint.setColor(dividerColor);
		// count - 1 dividers at each tab's right edge except the last, inset by dividerPadding at
		// top and bottom.
		for (int i = 0; i < count - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
		}
	}
}
