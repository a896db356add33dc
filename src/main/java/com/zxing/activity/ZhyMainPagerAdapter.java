/*
 * Pager adapter that serves ZhyMainActivity's prebuilt mTabContents fragments in list order, one
 * page per entry.
 */
package com.zxing.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ZhyMainPagerAdapter extends 
FragmentPagerAdapter {
	final ZhyMainActivity owner ;
	ZhyMainPagerAdapter(ZhyMainActivity owner_,
			FragmentManager fm) {
		super(fm);
		this.owner = owner_ ;
	}

	@Override
	public int getCount() {
		return owner.mTabContents.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the stored instance rather than building a new one, so each tab keeps its own
		// fragment.
		return owner.mTabContents.get(position);
	}

}
