/*
 * Starts the order flow in TuwenOrderFirstActivity for one doctor row of SpecialistFragment's
 * list, with the doctor id and the fragment's serviceType. The intent is kept in the fragment's
 * intentTobl field and launched from the fragment. As a result, the result returns to the fragment
 * under a request code that tells the two service types apart.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.activity.TuwenOrderFirstActivity;
import com.soldenia.patient.bean.SimpleDoctor;
import com.soldenia.patient.constant.ServiceEnum;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.utils.ConstantUtil;

class FragmentOrderClickListener implements View.OnClickListener {
    final SimpleDoctor doctor;

    final SpecialistFragment.DoctorAdapter holder;

    FragmentOrderClickListener(SpecialistFragment.DoctorAdapter holder, SimpleDoctor doctor) {
        this.holder = holder;
        this.doctor = doctor;
    }

    public void onClick(View view) {
        // Bimp is cleared before every order attempt, whatever the service type.
        Bimp.clear();
        this.holder.fragment.intentTobl = new Intent(this.holder.context, TuwenOrderFirstActivity.class);
        this.holder.fragment.intentTobl.putExtra("i1", this.doctor.getId());
        this.holder.fragment.intentTobl.putExtra("i7", this.holder.fragment.serviceType);
        // A serviceType matching neither the TUWEN nor the TEL key builds the intent but starts
        // nothing.
        if (ServiceEnum.TUWEN.getKey() == this.holder.fragment.serviceType) {
            this.holder.fragment.startActivityForResult(this.holder.fragment.intentTobl, ConstantUtil.REQUEST_WZ_PAY);
        } else if (ServiceEnum.TEL.getKey() == this.holder.fragment.serviceType) {
            this.holder.fragment.startActivityForResult(this.holder.fragment.intentTobl, ConstantUtil.REQUEST_PHONE_PAY);
        }
    }
}
