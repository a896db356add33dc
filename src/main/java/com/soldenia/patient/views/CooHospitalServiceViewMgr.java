/*
 * Inflates the coohospitalservice layout without a parent and exposes it through view, with no
 * data or listeners.
 */
package com.soldenia.patient.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.soldenia.patient.R;

public class CooHospitalServiceViewMgr {
    public View view;
    public Context context;

    public CooHospitalServiceViewMgr(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.coohospitalservice,
                null);

    }

}
