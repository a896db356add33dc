/*
 * Click handler for a doctor row in ZhuanjiaActivity's DoctorAdapter that opens
 * SpecialistDetailActivity for the bound SimpleDoctor, starting it from the adapter's context.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.activity.SpecialistDetailActivity;
import com.soldenia.patient.bean.SimpleDoctor;

/**
 * 点击进入医生详情监听器
 */
class SpecialistDetailClickListener implements View.OnClickListener {

    /**
     * The adapter is held only for its context, which both builds and starts the intent.
     */
    final ZhuanjiaActivity.DoctorAdapter holder;
    final SimpleDoctor doctor;

    SpecialistDetailClickListener(ZhuanjiaActivity.DoctorAdapter holder, SimpleDoctor doctor) {
        this.holder = holder;
        this.doctor = doctor;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.context, SpecialistDetailActivity.class);
        // Extras: i1 carries the doctor id, i9 is fixed at 0 and i6 is the string
        // ZhuanjiaActivity.
        intent.putExtra("i1", doctor.getId());
        intent.putExtra("i9", 0);
        intent.putExtra("i6", "ZhuanjiaActivity");
        holder.context.startActivity(intent);
    }
}
