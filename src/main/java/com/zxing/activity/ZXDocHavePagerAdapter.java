/*
 * Supplies one VpSimpleFragment page for each ZxTitle in ZXDocActivityHave's mDatas. Each page is
 * built from its position and title plus the activity's shared cooSpId, scanType and listItemDoc.
 */
package com.zxing.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.soldenia.patient.domain.ZxTitle;

class ZXDocHavePagerAdapter extends FragmentPagerAdapter {
	final ZXDocActivityHave activity;

	ZXDocHavePagerAdapter(ZXDocActivityHave activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The page count is read from mDatas on each call, so notifyDataSetChanged must follow any
		// change to that list.
		return activity.mDatas.size();
	}

	/**
	 * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so later
	 * changes to the activity fields do not reach pages already built.
	 */
	@Override
	public Fragment getItem(int position) {
		// Each page gets its ZxTitle entry plus the activity's shared cooSpId, scanType
		// and listItemDoc.
		return VpSimpleFragment.newInstance(position, activity.mDatas.get(position),
				activity.cooSpId, activity.scanType,
				activity.listItemDoc, 1);
	}
}
