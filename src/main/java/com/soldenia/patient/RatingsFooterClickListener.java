/*
 * Footer tap handler that asks for the next ratings page: it switches the footer to loading,
 * increments which_page, and then calls doNetWork with that page.
 */
package com.soldenia.patient;

import android.view.View;

class RatingsFooterClickListener implements View.OnClickListener {
	final MyRatingsListViewActivity activity;
	RatingsFooterClickListener(MyRatingsListViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.setListFooterLoading();
		activity.which_page ++;
		activity.doNetWork(activity.which_page);
	}
}
