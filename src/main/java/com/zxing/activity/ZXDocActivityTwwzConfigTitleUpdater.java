/*
 * Runnable that resets ZXDocActivityTwwzConfig's left button text and title bar text from the
 * string resources fh and szsj1.
 */
package com.zxing.activity;

import com.soldenia.patient.R;

class ZXDocActivityTwwzConfigTitleUpdater implements Runnable {
	
	final ZXDocActivityTwwzConfig owner ;
	ZXDocActivityTwwzConfigTitleUpdater(ZXDocActivityTwwzConfig owner_) {
		this.owner = owner_ ;
	}

	@Override
	public void run() {
		owner.btn_left.setText(owner.getResources().getString(R.string.fh));
		owner.mbar_title.setText(R.string.szsj1);
	}

}
