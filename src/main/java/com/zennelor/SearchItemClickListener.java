/*
 * Handles taps on OpreationSpecialist's search suggestions. The clear-history entry wipes the
 * stored history and refreshes the list. Any other entry starts ZhuanjiaKeshiListView4Activity
 * with that text and closes the suggestions.
 */
package com.zennelor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.soldenia.patient.ZhuanjiaKeshiListView4Activity;
import com.soldenia.patient.search.SearchAutoData;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final OpreationSpecialist owner;

    SearchItemClickListener(OpreationSpecialist specialist) {
        owner = specialist;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        SearchAutoData data = (SearchAutoData) owner.mSearchAutoAdapter.getItem(arg2);
        // The match is against the exact clear-history label, and getContent() must not return
        // null.
        if (data.getContent().equals("清空历史记录")) {
            SharedPreferences preferences = owner.getSharedPreferences("search_history", Context.MODE_PRIVATE);
            // commit() writes the cleared search_history preferences synchronously, before the
            // adapter rebuilds its history.
            preferences.edit().clear().commit();
            owner.mSearchAutoAdapter.initSearchHistory();
            owner.mSearchAutoAdapter.notifyDataSetChanged();
            owner.mSearchAutoAdapter.performFiltering("");
            // Setting the adapter again makes the list rebind to the rebuilt history, filtered
            // with an empty string.
            owner.mAutoListView.setAdapter(owner.mSearchAutoAdapter);
        } else {
            Intent mIntent = new Intent(owner.mContext, ZhuanjiaKeshiListView4Activity.class);
            // The tapped suggestion text is sent as i14 and the service type as i17, and request
            // code 4 marks the returning result.
            mIntent.putExtra("i14", data.getContent());
            mIntent.putExtra("i17", owner.serviceEnum);
            owner.startActivityForResult(mIntent, 4);
            // After launch, the search box is emptied and the suggestion list and ff view are
            // hidden.
            owner.search_text3.getEditableText().clear();
            owner.mAutoListView.setVisibility(View.GONE);
            owner.ff.setVisibility(View.GONE);
        }
    }
}
