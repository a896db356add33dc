/*
 * Handles taps in ZXDocActivityHave's search suggestion list. The clear-history entry wipes the
 * search_history preferences and rebuilds the suggestions; any other entry copies its text into
 * search_text3 and hides the suggestions.
 */
package com.zxing.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.soldenia.patient.search.SearchAutoData;

/*
 * 搜索listview 监听
 */
class ZXDocActivityHaveItemClickListener implements OnItemClickListener {
	final ZXDocActivityHave owner ;

	ZXDocActivityHaveItemClickListener(ZXDocActivityHave owner_) {
		this.owner = owner_ ;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 SearchAutoData data = (SearchAutoData)owner.mSearchAutoAdapter.getItem(position);

		    // The entry is matched by its displayed text, so this string must stay exactly the
		    // same as the one the adapter shows.
		    if(data.getContent().equals("清空历史记录"))
		    {
		      SharedPreferences sp = owner.getSharedPreferences("search_history", Context.MODE_PRIVATE);
		      Editor editor = sp.edit();
		      editor.clear();
		      // commit writes synchronously, so the clear is finished before the history is
		      // reloaded.
		      editor.commit();

		      owner.mSearchAutoAdapter.initSearchHistory();

		      owner.mSearchAutoAdapter.notifyDataSetChanged();

		      owner.mSearchAutoAdapter.performFiltering("");

		      // The adapter is set again after refiltering so the list redraws from the emptied
		      // history.
		      owner.mAutoListView.setAdapter(owner.mSearchAutoAdapter);
		    }
		    else
		    {
		      owner.search_text3.setText(data.getContent());

		      // Moves the cursor to the end of the copied text.
		      owner.search_text3.setSelection(owner.search_text3.getText().length());

		      owner.mAutoListView.setVisibility(View.GONE);
		    }

	}

}
