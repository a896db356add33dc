/*
 * A Runnable tied to a VpSimpleFragmentSmzl whose run method does nothing.
 */
package com.zxing.activity;

class SmzlFragmentEmptyRunnable implements Runnable {
	final VpSimpleFragmentSmzl fragment;

	SmzlFragmentEmptyRunnable(VpSimpleFragmentSmzl smzl) {
		this.fragment = smzl;
	}

	@Override
	public void run() {
	}
}
