/*
 * Keeps a ViewPagerIndicator in step with its ViewPager. Selecting a page recolors the tab titles,
 * scrolling moves the indicator, and each event is then forwarded to the indicator's optional
 * onPageChangeListener.
 */
package com.zxing.activity;

import android.support.v4.view.ViewPager;

class ViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {
	final ViewPagerIndicator indicator;

	ViewPagerPageChangeListener(ViewPagerIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onPageSelected(int position) {
		// All titles are reset before the selected one is highlighted, so at most one title stays
		// highlighted.
		indicator.resetTextViewColor();
		indicator.highLightTextView(position);
		// The outside listener may be null, so each callback checks for it before forwarding.
		if (indicator.onPageChangeListener != null) {
			indicator.onPageChangeListener.onPageSelected(position);
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// The indicator is moved before forwarding, so the outside listener sees the indicator
		// already updated.
		indicator.scroll(position, positionOffset);
		if (indicator.onPageChangeListener != null) {
			indicator.onPageChangeListener.onPageScrolled(position,
					positionOffset, positionOffsetPixels);
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (indicator.onPageChangeListener != null) {
			indicator.onPageChangeListener.onPageScrollStateChanged(state);
		}
	}
}
