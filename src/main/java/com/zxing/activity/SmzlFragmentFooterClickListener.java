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
		// Pre-increment: which_page advances to the next page, which is then fetched.
		fragment.doNetWorkTitle(++fragment.which_page);
	}
}
