/*
 * Inflates the hotdepartment layout, finds its FlowLayout, and on getData asks CooHospitalApi for
 * hot hospitals. The result goes to a HotHospitalCallback that holds this manager. The class also
 * acts as a click listener that reads a GetHotHospitalsResp from the tapped view's tag.
 */
package com.soldenia.patient.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.soldenia.patient.R;
import com.soldenia.patient.apis.CooHospitalApi;
import com.soldenia.patient.domain.GetHotHospitalsResp;
import com.soldenia.patient.utils.FlowLayout;

public class HotHospitalMgr implements View.OnClickListener {
    public View view;
    public Context context;
    FlowLayout flowLayout;

    CooHospitalApi cooHospitalApi;

    public void getData() {
        cooHospitalApi.getHotHospitals(new HotHospitalCallback(this));
    }

    public HotHospitalMgr(Context context) {
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(
                R.layout.hotdepartment, null);
        flowLayout = (FlowLayout) view.findViewById(R.id.flowLayout);
        cooHospitalApi = new CooHospitalApi(context);

    }

    @Override
    public void onClick(View view) {
        // The tag must be a GetHotHospitalsResp or null. Any other type makes the cast throw, and
        // null returns at once.
        GetHotHospitalsResp detail = (GetHotHospitalsResp) view.getTag();
        if (detail == null) {
            return;
        }

    }

}
