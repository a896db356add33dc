/*
 * Handles taps in the search suggestion list. The clear-history row wipes the stored search
 * history and reloads the suggestions. Any other row copies its text into the search box and hides
 * the suggestion list.
 */
package com.soldenia.patient;

import android.view.View;
import android.widget.AdapterView;

import com.soldenia.patient.search.SearchAutoData;

class SearchItemClickListener implements AdapterView.OnItemClickListener
{
	final ZhuanjiaKeshiListViewHzActivity activity;

	SearchItemClickListener( final ZhuanjiaKeshiListViewHzActivity act )
	{
		activity = act;
	}

	@Override
	public void onItemClick( AdapterView<?> arg0, View view, int arg2, long arg3 )
	{
		SearchAutoData bean = (SearchAutoData)activity.mSearchAutoAdapter.getItem( arg2 );
		// The clear-history row is recognised only by an exact match on its content text.
		if( bean.getContent().equals( "清空历史记录" ) )
		{
			// Removes every key in the "search_history" preferences. commit writes synchronously,
			// so initSearchHistory runs after the data is gone.
			activity.getSharedPreferences( "search_history", 0 ).edit().clear().commit();
			activity.mSearchAutoAdapter.initSearchHistory();
			activity.mSearchAutoAdapter.notifyDataSetChanged();
			activity.mSearchAutoAdapter.performFiltering( "" );
			activity.mAutoListView.setAdapter( activity.mSearchAutoAdapter );
		}
		else
		{
			activity.search_text3.setText( bean.getContent() );
			// Places the cursor after the copied text.
			activity.search_text3.setSelection( activity.search_text3.getText().length() );
			activity.mAutoListView.setVisibility( View.GONE );
		}
	}
}
