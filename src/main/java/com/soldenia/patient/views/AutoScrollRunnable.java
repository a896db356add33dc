/*
 * Runs on the UI thread for each auto-scroll tick and moves the pager forward one page when
 * allowed.
 */
package com.soldenia.patient.views;

class AutoScrollRunnable implements Runnable {
	final AutoScrollTask task;

	AutoScrollRunnable(AutoScrollTask task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		// Advance only if no page was recorded yet (0) or the pager hasn't moved since the last
		// tick: prev 4 and current 5 skips this tick, then records 5.
		if (this.task.pagerView.viewPager.getCurrentItem() == this.task.pagerView.prevAutoSelectedIndex || this.task.pagerView.prevAutoSelectedIndex == 0) {
			this.task.pagerView.viewPager.setCurrentItem(this.task.pagerView.viewPager.getCurrentItem() + 1);
		}
		this.task.pagerView.prevAutoSelectedIndex = this.task.pagerView.viewPager.getCurrentItem();
	}
}
