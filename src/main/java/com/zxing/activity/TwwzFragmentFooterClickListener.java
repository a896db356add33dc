package com.zxing.activity;

import android.view.View;

class TwwzFragmentFooterClickListener implements View.OnClickListener {
	 final VpSimpleFragmentTwwz fragment;
		TwwzFragmentFooterClickListener(VpSimpleFragmentTwwz twwz) {
			this.fragment=twwz;
		}

		@Override
		public void onClick(View v) {
			fragment.setListFooterLoading();
			// Pre-increment: which_page advances to the next page, which is then fetched.
			fragment.doNetWorkTitle(++fragment.which_page);
		}
	}
