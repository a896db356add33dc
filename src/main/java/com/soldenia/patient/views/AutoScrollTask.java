/*
 * Timer task for the image pager's auto-scroll; each run hands the page change to the pager's UI
 * thread through post.
 */
package com.soldenia.patient.views;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {
	final ImageViewPagerView pagerView;

	AutoScrollTask(ImageViewPagerView pagerView) {
		super();
		this.pagerView = pagerView;
	}

	@Override
	public void run() {
		this.pagerView.viewPager.post(new AutoScrollRunnable(this));
	}
}
