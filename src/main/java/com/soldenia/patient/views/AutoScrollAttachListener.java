package com.soldenia.patient.views;

import android.view.View;

import java.util.Timer;

/**
 * Stops the carousel's timer when its root leaves the window and starts a new one when the root
 * comes back. Nothing runs when setData started no timer.
 */
class AutoScrollAttachListener implements View.OnAttachStateChangeListener {
	final ImageViewPagerView pagerView;

	AutoScrollAttachListener(ImageViewPagerView pagerView) {
		super();
		this.pagerView = pagerView;
	}

	@Override
	public void onViewAttachedToWindow(View v) {
		if (this.pagerView.timer != null) {
			this.pagerView.timer.cancel();
			this.pagerView.timer = new Timer(true);
			this.pagerView.timer.schedule(new AutoScrollTask(this.pagerView), this.pagerView.delayTime, this.pagerView.delayTime);
		}
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		if (this.pagerView.timer != null) {
			this.pagerView.timer.cancel();
		}
	}
}
