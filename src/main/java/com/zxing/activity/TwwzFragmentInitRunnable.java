/*
 * When run, loads page 1 of the fragment's list through doNetWorkTitle2.
 */
package com.zxing.activity;

class TwwzFragmentInitRunnable implements Runnable {
	final VpSimpleFragmentTwwz fragment;

	TwwzFragmentInitRunnable(VpSimpleFragmentTwwz twwz) {
		this.fragment = twwz;
	}

	@Override
	public void run() {
		fragment.doNetWorkTitle2(1);
	}
}
