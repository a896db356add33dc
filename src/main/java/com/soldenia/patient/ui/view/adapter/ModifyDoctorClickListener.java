/*
 * Row click handler for HzModifyDoctorListAdaptor that hands its captured position to
 * HzModifyDoctorActivity.intentToModify; mContext must be that activity for the cast to succeed.
 */
package com.soldenia.patient.ui.view.adapter;

import android.view.View;

import com.soldenia.patient.huizhen.HzModifyDoctorActivity;

class ModifyDoctorClickListener implements View.OnClickListener {
    final int position;


    ModifyDoctorClickListener(HzModifyDoctorListAdaptor adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    public void onClick(View v) {
        ((HzModifyDoctorActivity) adapter.mContext).intentToModify(this.position);
    }

    final HzModifyDoctorListAdaptor adapter;
}
