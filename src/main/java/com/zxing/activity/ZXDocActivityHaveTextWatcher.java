/*
 * Passes each edit of the search text to ZXDocActivityHave's suggestion filter. Before every
 * change it shows the suggestion list and hides the no-data view and the result list, so results
 * stay hidden while typing.
 */
package com.zxing.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ZXDocActivityHaveTextWatcher implements TextWatcher {

	final ZXDocActivityHave owner ;
	
	ZXDocActivityHaveTextWatcher(ZXDocActivityHave owner_ ) {
		owner = owner_ ;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		owner.mSearchAutoAdapter.performFiltering(s);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		owner.mAutoListView.setVisibility(View.VISIBLE);
	      owner.nodata.setVisibility(View.GONE) ;
			owner.listView.setVisibility(View.GONE) ;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
