/*
 * Starts TuwenOrderFirstActivity for one doctor row of SpeciaListViewActivity's list, with the
 * doctor id under i1 and the activity's serviceEnum under i7. The activity launches it for a
 * result, and the request code tells the two service types apart when the result returns.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.activity.TuwenOrderFirstActivity;
import com.soldenia.patient.bean.SimpleDoctor;
import com.soldenia.patient.constant.ServiceEnum;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.utils.ConstantUtil;

class SpecialistOrderClickListener implements View.OnClickListener {
    final SimpleDoctor doctor;

    final SpeciaListViewActivity.DoctorAdapter holder;

    SpecialistOrderClickListener(SpeciaListViewActivity.DoctorAdapter holder, SimpleDoctor doctor) {
        this.holder = holder;
        this.doctor = doctor;
    }

    public void onClick(View view) {
        // Bimp is cleared before each order attempt.
        Bimp.clear();
        Intent intent = new Intent(this.holder.context, TuwenOrderFirstActivity.class);
        intent.putExtra("i1", this.doctor.getId());
        intent.putExtra("i7", this.holder.activity.serviceEnum);
        // A serviceEnum matching neither the TUWEN nor the TEL key builds the intent but starts
        // nothing.
        if (ServiceEnum.TUWEN.getKey() == this.holder.activity.serviceEnum) {
            this.holder.activity.startActivityForResult(intent, ConstantUtil.REQUEST_WZ_PAY);
        } else if (ServiceEnum.TEL.getKey() == this.holder.activity.serviceEnum) {
            this.holder.activity.startActivityForResult(intent, ConstantUtil.REQUEST_PHONE_PAY);
        }
    }
}
