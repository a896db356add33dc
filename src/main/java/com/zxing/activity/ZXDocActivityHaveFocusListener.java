/*
 * When the watched view gains focus, shows ZXDocActivityHave's suggestion list filtered with an
 * empty query and hides the no-data view and the result list; losing focus changes nothing.
 */
package com.zxing.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class ZXDocActivityHaveFocusListener implements OnFocusChangeListener {

	final ZXDocActivityHave owner ;
	
	ZXDocActivityHaveFocusListener(ZXDocActivityHave owner_) {
		this.owner = owner_ ;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
		      owner.mSearchAutoAdapter.performFiltering("");

		      owner.mAutoListView.setVisibility(View.VISIBLE);
		      owner.nodata.setVisibility(View.GONE) ;
				owner.listView.setVisibility(View.GONE) ;
		    }
	}

}
