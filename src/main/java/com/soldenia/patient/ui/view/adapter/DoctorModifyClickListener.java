/*
 * Row click handler for AddDoctorListAdaptor that passes its captured position to
 * HzAddDoctorActivity.intentToModify; mContext must be that activity, or the cast throws
 * ClassCastException.
 */
package com.soldenia.patient.ui.view.adapter;

import android.view.View;

import com.soldenia.patient.huizhen.HzAddDoctorActivity;

class DoctorModifyClickListener implements View.OnClickListener {

    final int position;


    DoctorModifyClickListener(AddDoctorListAdaptor adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((HzAddDoctorActivity) adapter.mContext).intentToModify(this.position);

    }

    final AddDoctorListAdaptor adapter;
}
