/*
 * Handles taps on mAutoListView rows. The clear-history row wipes the search_history preferences
 * and rebuilds the list. Any other row puts its text into edt_search, opens ZhuanjiaSearchActivity
 * with SEARCH_BY_CONDITION and that text, then empties the box and hides the list.
 */
package com.soldenia.patient;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.soldenia.patient.search.SearchAutoData;

class ZhuanjiaSearchItemClickListener implements AdapterView.OnItemClickListener {
    final ZhuanjiaActivity activity;

    ZhuanjiaSearchItemClickListener(ZhuanjiaActivity zhuanjiaActivity) {
        this.activity = zhuanjiaActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SearchAutoData item = (SearchAutoData) this.activity.mSearchAutoAdapter.getItem(position);
        // A row whose content equals this fixed label is treated as a command rather than a search
        // term.
        if (item.getContent().equals("清空历史记录")) {
            SharedPreferences.Editor editor = this.activity.getSharedPreferences("search_history", Context.MODE_PRIVATE).edit();
            editor.clear();
            // commit() writes the cleared preferences before it returns, so they are already empty
            // when initSearchHistory runs next.
            editor.commit();
            this.activity.mSearchAutoAdapter.initSearchHistory();
            this.activity.mSearchAutoAdapter.notifyDataSetChanged();
            // Filtering by an empty string and setting the adapter again refresh the visible list
            // after the history is rebuilt.
            this.activity.mSearchAutoAdapter.performFiltering("");
            this.activity.mAutoListView.setAdapter(this.activity.mSearchAutoAdapter);
            return;
        }
        this.activity.edt_search.setText(item.getContent());
        // Moves the cursor to the end of the text just placed in the box.
        this.activity.edt_search.setSelection(this.activity.edt_search.getText().length());
        Intent intent = new Intent(this.activity.mContext, ZhuanjiaSearchActivity.class);
        intent.putExtra("i7", ZhuanjiaSearchActivity.SEARCH_BY_CONDITION);
        intent.putExtra("i1", item.getContent());
        this.activity.startActivity(intent);
        // The box is cleared and the list hidden only after the search activity has been started
        // with the item's text.
        this.activity.edt_search.getEditableText().clear();
        this.activity.mAutoListView.setVisibility(View.GONE);
    }
}
