/*
 * Feeds the specialist screen's ViewPager with one DoctorListFragment per entry of owner.mDatas,
 * so the page count follows that list.
 */
package com.zennelor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.soldenia.patient.domain.ZxTitle;

class DoctorPagerAdapter extends FragmentPagerAdapter {
    final OpreationSpecialist owner;

    DoctorPagerAdapter(OpreationSpecialist specialist, FragmentManager manager) {
        super(manager);
        owner = specialist;
    }

    @Override
    public int getCount() {
        return owner.mDatas.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each fragment gets its position and the matching ZxTitle entry of mDatas.
        return DoctorListFragment.newInstance(owner, position, owner.mDatas.get(position));
    }
}
