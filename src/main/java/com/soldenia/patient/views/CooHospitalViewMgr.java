/*
 * Inflates the coohospital layout and finds its hospital-name text and picture container. On
 * request, it fetches hospital data and passes the result to a HospitalInfoListener that holds
 * this manager.
 */
package com.soldenia.patient.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.apis.CooHospitalApi;
import com.soldenia.patient.domain.GetCooHospitalReq;
import com.soldenia.patient.domain.GetCooHospitalResp;

public class CooHospitalViewMgr {
    public View view;
    public Context context;
    TextView txtHospital;
    RelativeLayout layoutPic;

    GetCooHospitalResp model;

    CooHospitalApi cooHospitalApi;

    /**
     * Relies on the constructor having built cooHospitalApi. The request carries fixed 0.0 values
     * for latitude and longitude.
     */
    public void getData() {
        GetCooHospitalReq req = new GetCooHospitalReq();
        req.setLat(0.0);
        req.setLng(0.0);
        cooHospitalApi.GetCooHospital(req, new HospitalInfoListener(this));
    }

    public CooHospitalViewMgr(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.coohospital, null);
        layoutPic = (RelativeLayout) view.findViewById(R.id.layoutPic);
        txtHospital = (TextView) view.findViewById(R.id.txtHospitalName);
        cooHospitalApi = new CooHospitalApi(context);
    }
}
