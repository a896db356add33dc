package com.zxing.newui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.soldenia.patient.domain.ZxTitle;

/**
 * One page per mDatas entry, each a new VpSimpleFragment2 built from its position and title.
 */
class ZXDocActivityHave2PagerAdapter extends FragmentPagerAdapter {
	final ZXDocActivityHave2 activity;

	ZXDocActivityHave2PagerAdapter(ZXDocActivityHave2 activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.mDatas.size();
	}

	@Override
	public Fragment getItem(int pos) {

		// Each page gets its ZxTitle entry from mDatas. FragmentPagerAdapter calls
		// this only when a page first needs its fragment.
		return VpSimpleFragment2.newInstance(pos, activity.mDatas.get(pos));
	}

}
