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
		// Passes the current which_page, then advances it: 2 requests page 2 and leaves 3.
		fragment.doNetWorkTitle(fragment.which_page++);
	}
}
