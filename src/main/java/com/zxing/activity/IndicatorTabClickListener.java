/*
 * Switches the indicator's ViewPager to the position fixed at construction, so each tab needs its
 * own listener instance.
 */
package com.zxing.activity;

import android.view.View;

class IndicatorTabClickListener implements View.OnClickListener {
	final ViewPagerIndicator indicator;
	final int position;

	IndicatorTabClickListener(ViewPagerIndicator indicator, int position) {
		this.indicator = indicator;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		indicator.mViewPager.setCurrentItem(position);
	}
}
