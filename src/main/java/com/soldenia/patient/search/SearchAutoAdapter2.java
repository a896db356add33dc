package com.soldenia.patient.search;

import android.content.Context;
import android.view.View;

/**
 * The search history list of the search screen; it works like SearchAutoAdapter.
 */
public class SearchAutoAdapter2 extends SearchAutoAdapter {

	public SearchAutoAdapter2(Context context, int maxMatch, View.OnClickListener onClickListener) {
		super(context, maxMatch, onClickListener);
	}
}
