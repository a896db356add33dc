/*
 * Handles taps on the suggestion list. The clear-history entry wipes the stored history; any other
 * entry copies its text into the search box and hides the list.
 */
package com.zxing.newui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.soldenia.patient.search.SearchAutoData;

class SearchItemClickListener implements OnItemClickListener {
	final ZXDocActivityTwwz2 activity;

	SearchItemClickListener(ZXDocActivityTwwz2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		SearchAutoData data = (SearchAutoData) activity.mSearchAutoAdapter.getItem(position);
		// 清空搜索历史，则清空sharedpreference和adapter
		if (data.getContent().equals("清空历史记录")) {
			SharedPreferences sp = activity.getSharedPreferences(ZXDocActivityTwwz2.SEARCH_HISTORY, Context.MODE_PRIVATE);
			// commit writes synchronously, so the history is gone before the adapter reloads it.
			sp.edit().clear().commit();
			activity.mSearchAutoAdapter.initSearchHistory();
			activity.mSearchAutoAdapter.notifyDataSetChanged();
			activity.mSearchAutoAdapter.performFiltering("");
			// Setting the adapter again makes the list rebuild its rows from the emptied data.
			activity.mAutoListView.setAdapter(activity.mSearchAutoAdapter);
		} else {
			activity.search_text3.setText(data.getContent());
			// 把光标放置在当前编辑框文字的最后面
			activity.search_text3.setSelection(activity.search_text3.getText().length());
			activity.mAutoListView.setVisibility(View.GONE);
		}
	}
}
