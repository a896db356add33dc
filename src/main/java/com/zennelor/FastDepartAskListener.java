/*
 * Handles the reply to a doctor-recommendation request for the fast department view. A positive id
 * sends a consultation request to that doctor; otherwise a toast says no doctor is recommended.
 */
package com.zennelor;

import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.IdModel;
import com.soldenia.patient.domain.ToAskReq;
import com.soldenia.patient.utils.ToastUtil;

class FastDepartAskListener implements BaseApi.PostListener {

    final FastDepartView view;

    FastDepartAskListener(FastDepartView view) {
        this.view = view;
    }

    @Override
    public void onError(String errorMsg, Object returnData) {
        onAskDoctorFailed(errorMsg, (IdModel) returnData);
    }

    @Override
    public void onSuccess(Object returnData) {
        askRecommendedDoctor((IdModel) returnData);
    }

    /**
     * Builds the request from the view's case and the returned doctor id, with all other flags 0
     * and ask type 1, and sends it through the view's consultationApi. A null model, or an id of 0
     * or less, shows the toast instead.
     */
    public void askRecommendedDoctor(IdModel model) {
        if (model != null && model.getId() > 0) {
            ToAskReq askReq = new ToAskReq();
            askReq.setAllowOtherAnswer(0);
            askReq.setCaseModel(view.caseModelD);
            askReq.setDoctorId(model.getId());
            askReq.setIsAddNumber(0);
            askReq.setIsSeen(0);
            askReq.setMainDoctorId(0);
            askReq.setAsktype(1);
            view.consultationApi.toAsk(askReq);
        } else {
            ToastUtil.showToastLong("暂无推荐医生");
        }
    }

    /**
     * Errors only show the server's message as a long toast; the returned model is ignored.
     */
    public void onAskDoctorFailed(String errorMsg, IdModel model) {
        ToastUtil.showToastLong(errorMsg);
    }
}
