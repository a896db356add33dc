/*
 * Handles taps on SelectSpecialist's suggestion list. The row 清空历史记录 clears the search_history
 * preferences and reloads the suggestions. Any other row opens SpeciaListViewActivity for a result
 * with request code 4, passing the row text under i9, serviceEnum under i1 and a fixed source
 * label under i7. SelectSpecialist stays open: the input is cleared and the suggestion overlay is
 * hidden.
 */
package com.zennelor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldenia.patient.search.SearchAutoData;

class SpecialistItemClickListener implements AdapterView.OnItemClickListener {
    final SelectSpecialist specialist;

    SpecialistItemClickListener(SelectSpecialist specialist) {
        this.specialist = specialist;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchAutoData searchAutoData = (SearchAutoData) this.specialist.mSearchAutoAdapter.getItem(position);
        if (searchAutoData.getContent().equals("清空历史记录")) {
            // commit() finishes the write before the adapter reloads its history.
            this.specialist.getSharedPreferences("search_history", Context.MODE_PRIVATE).edit().clear().commit();
            this.specialist.mSearchAutoAdapter.initSearchHistory();
            this.specialist.mSearchAutoAdapter.notifyDataSetChanged();
            this.specialist.mSearchAutoAdapter.performFiltering("");
            this.specialist.mAutoListView.setAdapter(this.specialist.mSearchAutoAdapter);
            return;
        }
        Intent intent = new Intent(this.specialist.mContext, SpeciaListViewActivity.class);
        intent.putExtra("i7", "ZXDocActivityHaveZxth");
        intent.putExtra("i1", this.specialist.serviceEnum);
        intent.putExtra("i9", searchAutoData.getContent());
        this.specialist.startActivityForResult(intent, 4);
        this.specialist.search_text3.getEditableText().clear();
        this.specialist.mAutoListView.setVisibility(View.GONE);
        this.specialist.ff.setVisibility(View.GONE);
    }
}
