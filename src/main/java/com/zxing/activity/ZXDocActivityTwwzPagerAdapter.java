/*
 * Pager adapter that gives ZXDocActivityTwwz one page per entry in mDatas. Each page is a new
 * VpSimpleFragmentTwwz_new built from its position, that entry, and the owner's hosid, cooSpId,
 * scanType and current_tag.
 */
package com.zxing.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ZXDocActivityTwwzPagerAdapter
		extends FragmentPagerAdapter {

	final ZXDocActivityTwwz owner ;
	
	ZXDocActivityTwwzPagerAdapter(ZXDocActivityTwwz owner_,FragmentManager fm) {
		super(fm);
		this.owner = owner_ ;
		
	}


	@Override
	public int getCount() {
		
		return owner.mDatas.size();
	}


	@Override
	public Fragment getItem(int position) {
		return VpSimpleFragmentTwwz_new.newInstance(position,owner.hosid,owner.mDatas.get(position),owner.cooSpId,owner.scanType,owner.current_tag);
	}

}
