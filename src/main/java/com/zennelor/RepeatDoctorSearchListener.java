/*
 * Starts a search for the bound doctor by passing the activity a fresh ZhuanjiaListItem that
 * carries only the doctor's id, so every other field of the bound item is left behind.
 */
package com.zennelor;

import android.view.View;

import com.soldenia.patient.domain.ZhuanjiaListItem;

class RepeatDoctorSearchListener implements View.OnClickListener {
    final RepeatDoctorList.DoctorListAdapter adapter;
    final ZhuanjiaListItem item;

    RepeatDoctorSearchListener(RepeatDoctorList.DoctorListAdapter adapter, ZhuanjiaListItem item) {
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        ZhuanjiaListItem mItem = new ZhuanjiaListItem();
        mItem.setId(item.getId());
        adapter.activity.startSearcht(mItem);
    }
}
