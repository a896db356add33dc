/*
 * Handles a tap on a doctor in the repeat consultation list. If the activity's idList already
 * holds the doctor's id, it calls doNetWorkGoToWhere with that id. Otherwise, including when
 * idList is null, it sends a toAsk request through ConsultationApi.
 */
package com.zennelor;

import android.view.View;

import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.domain.ToAskReq;
import com.soldenia.patient.domain.ZhuanjiaListItem;

class RepeatDoctorClickListener implements View.OnClickListener {
    final RepeatDoctorList.DoctorListAdapter adapter;
    final int position;

    RepeatDoctorClickListener(RepeatDoctorList.DoctorListAdapter adapter,
                              final int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        ZhuanjiaListItem item = adapter.items.get(position);
        if (adapter.activity.idList != null && adapter.activity.idList.contains(item.getId())) {
            adapter.activity.doNetWorkGoToWhere(item.getId());
        } else {
            ConsultationApi api = new ConsultationApi(adapter.activity.mContext);
            ToAskReq req = new ToAskReq();
            req.setDoctorId(item.getId());
            // The request fixes asktype to 0 and isCooHospital to 1 and attaches the activity's
            // current modelD as the case.
            req.setAsktype(0);
            req.setIsCooHospital(1);
            req.setCaseModel(adapter.activity.modelD);
            api.toAsk(req);
        }
    }
}
