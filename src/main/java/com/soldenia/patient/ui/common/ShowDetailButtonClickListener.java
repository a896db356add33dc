/*
 * Receives clicks on the detail screen's right title-bar button and does nothing with them.
 */
package com.soldenia.patient.ui.common;

import android.view.View;

class ShowDetailButtonClickListener implements View.OnClickListener {
	final ShowDetailPicturesActivity activity;

	ShowDetailButtonClickListener(ShowDetailPicturesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
