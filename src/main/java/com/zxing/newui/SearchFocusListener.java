/*
 * Shows the suggestion list in place of the results whenever the search box gains focus. Losing
 * focus changes nothing.
 */
package com.zxing.newui;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class SearchFocusListener implements OnFocusChangeListener {
	final ZXDocActivityTwwz2 activity;

	SearchFocusListener(ZXDocActivityTwwz2 activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// 输入框获得焦点时，显示搜索历史
		if (hasFocus) {
			// Filtering with empty text fills the list before it is made visible.
			activity.mSearchAutoAdapter.performFiltering("");
			activity.mAutoListView.setVisibility(View.VISIBLE);
			activity.nodata.setVisibility(View.GONE);
			activity.listView.setVisibility(View.GONE);
		}
	}
}
