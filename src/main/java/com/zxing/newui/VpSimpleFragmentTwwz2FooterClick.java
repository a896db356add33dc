package com.zxing.newui;

import android.view.View;
import android.view.View.OnClickListener;

class VpSimpleFragmentTwwz2FooterClick implements OnClickListener {
	final VpSimpleFragmentTwwz2 fragment;

	VpSimpleFragmentTwwz2FooterClick(VpSimpleFragmentTwwz2 activity) {
		fragment = activity;
	}

	@Override
	public void onClick(View v) {
		fragment.setListFooterLoading();
		// Post-increment: the current which_page is fetched, then the field points at the next
		// page.
		fragment.doNetWorkTitle(fragment.which_page++);
	}

}
