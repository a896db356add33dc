/*
 * Inflates the seedoctorguide layout without a parent into view; Id is a public field that this
 * class never reads.
 */
package com.soldenia.patient.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.soldenia.patient.R;

public class HospitalGuideMgr {
    public View view;
    Context context;
    public int Id;

    public HospitalGuideMgr(Context context) {
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(
                R.layout.seedoctorguide, null);

    }

}
