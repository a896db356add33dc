/*
 * When run, loads page 1 of the fragment's list through doNetWorkTitle2.
 */
package com.zxing.activity;

class SimpleFragmentInitRunnable implements Runnable {
	final VpSimpleFragment fragment;

	SimpleFragmentInitRunnable(VpSimpleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.doNetWorkTitle2(1);
	}
}
