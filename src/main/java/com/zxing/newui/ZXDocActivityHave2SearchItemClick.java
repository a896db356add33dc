/*
 * Acts on a tap in the search suggestion list. The clear-history entry wipes the "search_history"
 * preferences and rebuilds the suggestions. Any other entry copies its text into search_text3 and
 * hides the list.
 */
package com.zxing.newui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.soldenia.patient.search.SearchAutoData;

class ZXDocActivityHave2SearchItemClick implements OnItemClickListener {
	final ZXDocActivityHave2 activity;

	ZXDocActivityHave2SearchItemClick(ZXDocActivityHave2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3) {
		// The cast assumes every item in the adapter is a SearchAutoData.
		SearchAutoData data = (SearchAutoData) activity.mSearchAutoAdapter.getItem(position);
		// 清空搜索历史，则清空sharedpreference和adapter
		if (data.getContent().equals("清空历史记录")) {
			final SharedPreferences sp = activity.getSharedPreferences("search_history", Context.MODE_PRIVATE);
			// commit applies the clear before returning, so the store is already empty when the
			// adapter is refreshed below.
			sp.edit().clear().commit();

			activity.mSearchAutoAdapter.initSearchHistory();
			activity.mSearchAutoAdapter.notifyDataSetChanged();

			activity.mSearchAutoAdapter.performFiltering("");
			// The empty filter is run first and the adapter is set again so the list on screen
			// shows the emptied history.
			activity.mAutoListView.setAdapter(activity.mSearchAutoAdapter);

		}
		else {
			activity.search_text3.setText(data.getContent());

			// 把光标放置在当前编辑框文字的最后面
			activity.search_text3.setSelection(activity.search_text3.getText().length());

			// Only the suggestions are hidden here. No search is started by this tap.
			activity.mAutoListView.setVisibility(View.GONE);
		}
	}
}
