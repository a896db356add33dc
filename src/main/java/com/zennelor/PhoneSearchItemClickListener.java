/*
 * Handles taps in the phone screen's suggestion list. A fixed entry wipes the stored search
 * history, and any other entry fills the search field.
 */
package com.zennelor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.soldenia.patient.search.SearchAutoData;

class PhoneSearchItemClickListener implements AdapterView.OnItemClickListener {
	final ZXDoctorActivityPhone activity;

	PhoneSearchItemClickListener(ZXDoctorActivityPhone activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SearchAutoData d = (SearchAutoData) activity.mSearchAutoAdapter
				.getItem(position);
		String item = d.getContent();
		// Only an exact match of the entry's content with the fixed sentinel string clears the
		// history.
		if (item.equals("清空历史记录")) {
			SharedPreferences preferences = activity.getSharedPreferences(
					"search_history", Context.MODE_PRIVATE);
			// commit() is synchronous, so the "search_history" preferences are emptied before the
			// adapter is reinitialised, notified, refiltered and reattached.
			preferences.edit().clear().commit();
			activity.mSearchAutoAdapter.initSearchHistory();
			activity.mSearchAutoAdapter.notifyDataSetChanged();
			activity.mSearchAutoAdapter.performFiltering("");
			activity.mAutoListView.setAdapter(activity.mSearchAutoAdapter);
		} else {
			// Places the cursor after the copied text. The suggestion list is hidden after
			// setText, so anything that reshows it during the change is undone.
			activity.search_text3.setText(item);
			activity.search_text3.setSelection(activity.search_text3.getText().length());
			activity.mAutoListView.setVisibility(View.GONE);
		}
	}

}
