package com.zxing.activity;

import android.view.View;

class SimpleFragmentFooterClickListener implements View.OnClickListener {
	final VpSimpleFragment fragment;

	SimpleFragmentFooterClickListener(VpSimpleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.setListFooterLoading();
		// Passes the current which_page, then advances it: 2 requests page 2 and leaves 3.
		fragment.doNetWorkTitle(fragment.which_page++);
	}
}
