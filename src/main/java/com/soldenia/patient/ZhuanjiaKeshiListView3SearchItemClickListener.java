/*
 * Handles a tap in the search suggestion list. One fixed literal entry wipes the search_history
 * preferences and rebuilds the suggestions; any other entry is copied into search_text3, and the
 * suggestion list is hidden.
 */
package com.soldenia.patient;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.soldenia.patient.search.SearchAutoData;

class ZhuanjiaKeshiListView3SearchItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ZhuanjiaKeshiListView3Activity activity;

	ZhuanjiaKeshiListView3SearchItemClickListener(ZhuanjiaKeshiListView3Activity act) {
		this.activity = act;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SearchAutoData item = (SearchAutoData) this.activity.mSearchAutoAdapter.getItem(position);
		if (item.getContent().equals("清空历史记录")) {
			SharedPreferences prefs = this.activity.getSharedPreferences("search_history", Context.MODE_PRIVATE);
			// commit writes synchronously, before the history is rebuilt below.
			prefs.edit().clear().commit();
			this.activity.mSearchAutoAdapter.initSearchHistory();
			this.activity.mSearchAutoAdapter.notifyDataSetChanged();
			this.activity.mSearchAutoAdapter.performFiltering("");
			// Sets the adapter on mAutoListView again after the rebuild.
			this.activity.mAutoListView.setAdapter(this.activity.mSearchAutoAdapter);
		} else {
			this.activity.search_text3.setText(item.getContent());
			// Puts the cursor after the inserted text.
			this.activity.search_text3.setSelection(this.activity.search_text3.getText().length());
			this.activity.mAutoListView.setVisibility(View.GONE);
		}
	}
}
