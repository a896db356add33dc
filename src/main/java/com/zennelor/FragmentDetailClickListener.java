/*
 * Opens SpecialistDetailActivity for the doctor bound to one row of SpecialistFragment's list,
 * using the adapter's context. The extras carry the doctor id under i1, a fixed 1 under i9 and a
 * fixed source label under i6; no result is requested.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.activity.SpecialistDetailActivity;
import com.soldenia.patient.bean.SimpleDoctor;

class FragmentDetailClickListener implements View.OnClickListener {
    final SimpleDoctor doctor;

    final SpecialistFragment.DoctorAdapter holder;

    FragmentDetailClickListener(SpecialistFragment.DoctorAdapter holder, SimpleDoctor doctor) {
        this.holder = holder;
        this.doctor = doctor;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.holder.context, SpecialistDetailActivity.class);
        intent.putExtra("i1", this.doctor.getId());
        intent.putExtra("i9", 1);
        intent.putExtra("i6", "ZXDocActivityHaveZxth");
        this.holder.context.startActivity(intent);
    }
}
