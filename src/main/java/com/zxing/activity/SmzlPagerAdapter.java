package com.zxing.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.soldenia.patient.domain.ZxTitle;

/**
 * One page fragment per title in the activity's data list.
 */
class SmzlPagerAdapter extends FragmentPagerAdapter {
	final SmzlActivity activity;

	SmzlPagerAdapter(SmzlActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The page count follows mDatas, so notifyDataSetChanged is needed after mDatas changes.
		return activity.mDatas.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Each page gets the ZxTitle at its position in mDatas.
		return VpSimpleFragmentSmzl.newInstance(position, activity.hosId, activity.mode, activity.mDatas.get(position));
	}
}
