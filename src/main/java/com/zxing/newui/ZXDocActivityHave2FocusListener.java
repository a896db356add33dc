/*
 * Puts the screen into search-history mode when the search field gains focus. Losing focus changes
 * nothing.
 */
package com.zxing.newui;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class ZXDocActivityHave2FocusListener implements OnFocusChangeListener {
	final ZXDocActivityHave2 activity;

	ZXDocActivityHave2FocusListener(ZXDocActivityHave2 activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// 输入框获得焦点时，显示搜索历史
		if (hasFocus) {
			// An empty filter string lists the full history. The results list and the no-data view
			// are then hidden, so only the suggestions show.
			activity.mSearchAutoAdapter.performFiltering("");
			activity.mAutoListView.setVisibility(View.VISIBLE);

			activity.nodata.setVisibility(View.GONE);
			activity.listView.setVisibility(View.GONE);
		}
	}
}
