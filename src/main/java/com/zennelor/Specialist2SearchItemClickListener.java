/*
 * Handles taps on the search suggestions of OpreationSpecialist2_bak. The clear-history entry
 * empties the stored history and reloads the list. Any other entry is copied into edt_search, sent
 * to ZhuanjiaKeshiListView4Activity, and then cleared from the box.
 */
package com.zennelor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.soldenia.patient.ZhuanjiaKeshiListView4Activity;
import com.soldenia.patient.search.SearchAutoData;

class Specialist2SearchItemClickListener implements AdapterView.OnItemClickListener {
    final OpreationSpecialist2_bak owner;

    Specialist2SearchItemClickListener(OpreationSpecialist2_bak specialist2_bak) {
        owner = specialist2_bak;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchAutoData data = (SearchAutoData) owner.mSearchAutoAdapter.getItem(position);
        // The entry must match the clear-history label exactly, and getContent() must be non-null.
        if (data.getContent().equals("清空历史记录")) {
            SharedPreferences preferences = owner.getSharedPreferences("search_history", Context.MODE_PRIVATE);
            // commit() clears search_history synchronously, and after that the adapter rebuilds
            // its history, refreshes, filters with an empty string and is reattached.
            preferences.edit().clear().commit();
            owner.mSearchAutoAdapter.initSearchHistory();
            owner.mSearchAutoAdapter.notifyDataSetChanged();
            owner.mSearchAutoAdapter.performFiltering("");
            owner.mAutoListView.setAdapter(owner.mSearchAutoAdapter);
        } else {
            owner.edt_search.setText(data.getContent());
            // The cursor is placed after the copied text, for example at index 4 for a
            // four-character entry.
            owner.edt_search.setSelection(owner.edt_search.getText().length());
            Intent mIntent = new Intent(owner.mContext, ZhuanjiaKeshiListView4Activity.class);
            // The term is read back from edt_search here, before the box is cleared below, and
            // request code 4 marks the returning result.
            mIntent.putExtra("i14", owner.edt_search.getEditableText().toString());
            mIntent.putExtra("i17", owner.serviceEnum);
            owner.startActivityForResult(mIntent, 4);
            owner.edt_search.getEditableText().clear();
            // Only the suggestion list is hidden here, and the ff view keeps its visibility.
            owner.mAutoListView.setVisibility(View.GONE);
        }
    }
}
