/*
 * Opens SpecialistDetailActivity for one doctor in SpeciaListViewActivity's list, started from
 * that activity for a result with request code 4. The i9 extra is 0 when from matches
 * SearchActivity.TAG, ignoring case, and 1 otherwise.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.activity.SpecialistDetailActivity;
import com.soldenia.patient.bean.SimpleDoctor;

class SpecialistDetailClickListener implements View.OnClickListener {
    final SimpleDoctor doctor;

    final SpeciaListViewActivity.DoctorAdapter holder;

    SpecialistDetailClickListener(SpeciaListViewActivity.DoctorAdapter holder, SimpleDoctor doctor) {
        this.holder = holder;
        this.doctor = doctor;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.holder.context, SpecialistDetailActivity.class);
        intent.putExtra("i1", this.doctor.getId());
        // A null from gives false here, so 1 is sent.
        if (SearchActivity.TAG.equalsIgnoreCase(this.holder.activity.from)) {
            intent.putExtra("i9", 0);
        } else {
            intent.putExtra("i9", 1);
        }
        intent.putExtra("i6", "SpeciaListViewActivity");
        this.holder.activity.startActivityForResult(intent, 4);
    }
}
