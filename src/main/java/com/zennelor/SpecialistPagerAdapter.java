/*
 * Builds one SpecialistFragment page per entry in SelectSpecialist's mDatas, each given the shared
 * serviceEnum. The count is read from mDatas on every call, and FragmentPagerAdapter calls getItem
 * only when a page's fragment does not exist yet.
 */
package com.zennelor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.soldenia.patient.domain.ZxTitle;

class SpecialistPagerAdapter extends FragmentPagerAdapter {
    final SelectSpecialist specialist;

    SpecialistPagerAdapter(SelectSpecialist specialist, FragmentManager manager) {
        super(manager);
        this.specialist = specialist;
    }

    public int getCount() {
        return this.specialist.mDatas.size();
    }

    public Fragment getItem(int position) {
        return SpecialistFragment.newInstance(this.specialist.mDatas.get(position), this.specialist.serviceEnum);
    }
}
