/*
 * Supplies a ViewPager with one fragment per entry of the activity's mDatas, choosing the fragment
 * class from current_tag.
 */
package com.zennelor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.soldenia.patient.domain.ZxTitle;

class CooperationPagerAdapter extends FragmentPagerAdapter {
	final CooOpreationSpecialist activity;
	
	CooperationPagerAdapter(CooOpreationSpecialist activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The page count is the size of mDatas at the moment the pager asks.
		return activity.mDatas.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Tag 111 builds the VpSimpleFragmentOpreation_yqss variant, and any other value builds
		// VpSimpleFragmentOpreation. Both receive the same arguments. FragmentPagerAdapter calls
		// getItem only for positions that have no fragment yet, so a later change of current_tag
		// does not rebuild existing pages.
		if(activity.current_tag==111){
			return VpSimpleFragmentOpreation_yqss.newInstance(position, activity.hosid,
				activity.mDatas.get(position), activity.cooSpId, activity.scanType,activity.current_tag);
		}else{
			return VpSimpleFragmentOpreation.newInstance(position, activity.hosid, activity.mDatas.get(position), activity.cooSpId, activity.scanType,activity.current_tag);
		}
	}
}
