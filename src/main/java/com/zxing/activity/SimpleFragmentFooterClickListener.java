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
		// Pre-increment: which_page advances to the next page, which is then fetched.
		fragment.doNetWorkTitle(++fragment.which_page);
	}
}
