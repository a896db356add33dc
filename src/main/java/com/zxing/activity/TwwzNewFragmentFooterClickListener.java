package com.zxing.activity;

import android.view.View;

class TwwzNewFragmentFooterClickListener implements View.OnClickListener {
	final VpSimpleFragmentTwwz_new fragment;

	TwwzNewFragmentFooterClickListener(VpSimpleFragmentTwwz_new twwz_new) {
		this.fragment = twwz_new;
	}

	@Override
	public void onClick(View v) {
		fragment.setListFooterLoading();
		// Pre-increment: which_page advances to the next page, which is then fetched.
		fragment.doNetWorkTitle(++fragment.which_page);
	}
}
