/*
 * Builds the pager's fragments lazily from the activity's mDatas and hosid. FragmentPagerAdapter
 * calls getItem only for positions that have no fragment yet.
 */
package com.zxing.newui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One page per mDatas entry, each a VpSimpleFragmentTwwz2 of the activity's hospital.
 */
class TwwzPagerAdapter extends FragmentPagerAdapter {
	final ZXDocActivityTwwz2 activity;

	TwwzPagerAdapter(ZXDocActivityTwwz2 activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Read live, so when mDatas grows, notifyDataSetChanged is needed to show the new pages.
		return activity.mDatas.size();
	}

	@Override
	public Fragment getItem(int pos) {
		return VpSimpleFragmentTwwz2.newInstance(pos, activity.hosid, activity.mDatas.get(pos));
	}
}
