/*
 * Handles taps on SearchActivity's suggestion list. The row 清空历史记录 wipes the search_history
 * preferences and rebuilds the suggestions. Any other row opens SpeciaListViewActivity with its
 * text under i9 and SearchActivity.TAG under i7, then clears the input and closes the search
 * screen.
 */
package com.zennelor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldenia.patient.search.SearchAutoData;

class SearchItemClickListener2 implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener2(SearchActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchAutoData searchAutoData = (SearchAutoData) activity.mSearchAutoAdapter.getItem(position);
        if (searchAutoData.getContent().equals("清空历史记录")) {
            // commit() finishes the write before the adapter rebuilds its history.
            activity.getSharedPreferences("search_history", Context.MODE_PRIVATE).edit().clear().commit();
            activity.mSearchAutoAdapter.initSearchHistory();
            activity.mSearchAutoAdapter.notifyDataSetChanged();
            activity.mSearchAutoAdapter.performFiltering("");
            activity.mAutoListView.setAdapter(activity.mSearchAutoAdapter);
            return;
        }
        // The tapped row's text becomes the query passed on; the search screen then closes.
        Intent intent = new Intent(activity.mContext, SpeciaListViewActivity.class);
        intent.putExtra("i7", SearchActivity.TAG);
        intent.putExtra("i9", searchAutoData.getContent());
        activity.startActivityForResult(intent, 4);
        activity.search_text3.getEditableText().clear();
        activity.finish();
    }
}
