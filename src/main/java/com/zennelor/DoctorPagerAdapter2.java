/*
 * Supplies a ViewPager with one VpSimpleFragmentWz per entry of ZXDoctorActivityPhone's mDatas.
 */
package com.zennelor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.soldenia.patient.domain.ZxTitle;

class DoctorPagerAdapter2 extends FragmentPagerAdapter {
	final ZXDoctorActivityPhone activity;

	DoctorPagerAdapter2(ZXDoctorActivityPhone activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.mDatas.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Each page gets its position and entry, plus hosid, cooSpId, scanType and current_tag as
		// they stand when the pager first builds that page.
		return VpSimpleFragmentWz.newInstance(position, activity.hosid,
				activity.mDatas.get(position), activity.cooSpId,
				activity.scanType, activity.current_tag);
	}
}
