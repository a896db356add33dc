/*
 * Runnable that, when run, restarts this fragment's list at page 1 by calling doNetWorkTitle2.
 */
package com.zxing.newui;

class VpSimpleFragmentTwwz2Refresher implements Runnable {
	final VpSimpleFragmentTwwz2 fragment;

	VpSimpleFragmentTwwz2Refresher(VpSimpleFragmentTwwz2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.doNetWorkTitle2(1);
	}
}
