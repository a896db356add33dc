/*
 * Runnable that, when run, reloads the fragment's list from page 1 through doNetWorkTitle2.
 */
package com.zxing.newui;

class VpSimpleFragment2Refresher implements Runnable {
	final VpSimpleFragment2 fragment;

	VpSimpleFragment2Refresher(VpSimpleFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {

		fragment.doNetWorkTitle2(1);
	}
}
