package com.zxing.activity;

import android.view.View;

class SmzlFragmentFooterClickListener implements View.OnClickListener {
	final VpSimpleFragmentSmzl fragment;

	SmzlFragmentFooterClickListener(VpSimpleFragmentSmzl smzl) {
		this.fragment = smzl;
	}

	@Override
	public void onClick(View v) {
		fragment.setListFooterLoading();
		// Passes the current which_page, then advances it: 2 requests page 2 and leaves 3.
		fragment.doNetWorkTitle(fragment.which_page++);
	}
}
