/*
 * Scrolls the given ScrollView fully to its bottom each time it runs.
 */
package com.soldenia.patient.utils;

import android.widget.ScrollView;

final class ScrollToBottomRunnable implements Runnable {
	final ScrollView scrollView;
	
	ScrollToBottomRunnable(ScrollView scrollView) { this.scrollView = scrollView; }
	@Override
	public void run() { scrollView.fullScroll(ScrollView.FOCUS_DOWN); }
}
