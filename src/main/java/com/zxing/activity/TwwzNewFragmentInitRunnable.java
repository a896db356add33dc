/*
 * When run, loads page 1 of the fragment's list by calling doNetWorkTitle2 with 1.
 */
package com.zxing.activity;

class TwwzNewFragmentInitRunnable implements Runnable {
	final VpSimpleFragmentTwwz_new fragment;

	TwwzNewFragmentInitRunnable(VpSimpleFragmentTwwz_new twwz_new) {
		this.fragment = twwz_new;
	}

	@Override
	public void run() {
		fragment.doNetWorkTitle2(1);
	}
}
