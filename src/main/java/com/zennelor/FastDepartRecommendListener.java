/*
 * Receives the recommended department, stores it on the fast department view and shows its display
 * name in txtfast_departId.
 */
package com.zennelor;

import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.GetRecDepartResp;

class FastDepartRecommendListener implements BaseApi.PostListener {

    final FastDepartView view;

    FastDepartRecommendListener(FastDepartView view) {
        this.view = view;
    }

    @Override
    public void onError(String errorMsg, Object returnData) {
        onRecommendDepartFailed(errorMsg, (GetRecDepartResp) returnData);
    }

    @Override
    public void onSuccess(Object returnData) {
        showRecommendDepart((GetRecDepartResp) returnData);
    }

    /**
     * The model is stored first so that the countdown ticks can later read its id. The countdown
     * starts only for an id above 0; an id of 0 or less just shows the name.
     */
    public void showRecommendDepart(GetRecDepartResp model) {
        view.model = model;
        TextView txtfast_departId = (TextView) view.view.findViewById(R.id.txtfast_departId);
        txtfast_departId.setText(view.model.getDisplayName());
        if (model.getId() > 0) {
            view.beginCount();
        }
    }

    public void onRecommendDepartFailed(String errorMsg, GetRecDepartResp model) {

    }
}
