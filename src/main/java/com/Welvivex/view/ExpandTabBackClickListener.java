/*
 * Click listener that forwards every click to the ExpandTabView's onPressBack.
 */
package com.Welvivex.view;

import android.view.View;

class ExpandTabBackClickListener implements View.OnClickListener {
	final ExpandTabView tabView;

	ExpandTabBackClickListener(ExpandTabView expandTabView) {
		this.tabView = expandTabView;
	}

	@Override
	public void onClick(View v) {
		tabView.onPressBack();
	}
}
