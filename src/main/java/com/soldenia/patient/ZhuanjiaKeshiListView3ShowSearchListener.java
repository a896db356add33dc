/*
 * Click handler that only makes the search suggestion list visible and leaves the other views as
 * they are.
 */
package com.soldenia.patient;

import android.view.View;

class ZhuanjiaKeshiListView3ShowSearchListener implements android.view.View.OnClickListener {
	final ZhuanjiaKeshiListView3Activity activity;

	ZhuanjiaKeshiListView3ShowSearchListener(ZhuanjiaKeshiListView3Activity act) {
		this.activity = act;
	}

	public void onClick(View v) {
		this.activity.mAutoListView.setVisibility(View.VISIBLE);
	}
}
