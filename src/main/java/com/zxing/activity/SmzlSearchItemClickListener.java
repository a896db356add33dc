/*
 * Handles a tap on a search suggestion, choosing by the item's content text between wiping the
 * stored search history and filling the search field.
 */
package com.zxing.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.soldenia.patient.search.SearchAutoData;

/**
 * Suggestion click: either clears the search history or copies the item into the search field.
 */
class SmzlSearchItemClickListener implements AdapterView.OnItemClickListener {
	final SmzlActivity activity;

	SmzlSearchItemClickListener(SmzlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the suggestion adapter at the tapped position; its content must be
		// non-null for the equals check.
		SearchAutoData item = (SearchAutoData) activity.mSearchAutoAdapter.getItem(position);
		if(item.getContent().equals("清空历史记录")){
			// commit() writes before it returns.
			activity.getSharedPreferences("search_history", Context.MODE_PRIVATE).edit().clear().commit();
			// After the preferences are cleared, the adapter reloads its history, refilters with
			// an empty string and is set on the list again, which shows the emptied list.
			activity.mSearchAutoAdapter.initSearchHistory();
			activity.mSearchAutoAdapter.notifyDataSetChanged();
			activity.mSearchAutoAdapter.performFiltering("");
			activity.mAutoListView.setAdapter(activity.mSearchAutoAdapter);
		}else {
			activity.search_text3.setText(item.getContent());
			// Moves the cursor to the end of the copied text before the suggestions are hidden.
			activity.search_text3.setSelection(activity.search_text3.getText().length());
			activity.mAutoListView.setVisibility(View.GONE);
		}
	}
}
