package com.zxing.newui;

import android.view.View;
import android.view.View.OnClickListener;

class VpSimpleFragment2FooterClick implements OnClickListener {
	final VpSimpleFragment2 fragment;

	VpSimpleFragment2FooterClick(VpSimpleFragment2 activity) {
		fragment = activity;
	}

	@Override
	public void onClick(View v) {
		fragment.setListFooterLoading();
		// Pre-increment: which_page advances to the next page, which is then fetched.
		fragment.doNetWorkTitle(++fragment.which_page);
	}

}
