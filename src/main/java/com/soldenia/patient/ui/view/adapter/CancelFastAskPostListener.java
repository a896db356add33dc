/*
 * Turns the outcome of the fast-ask cancel request into a short toast. On success, the id of the
 * returned IdModel picks the message: 1 means the order was cancelled, 0 means a doctor had
 * already accepted it. On error, the failure toast is always shown.
 */
package com.soldenia.patient.ui.view.adapter;

import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.IdModel;
import com.soldenia.patient.utils.ToastUtil;

class CancelFastAskPostListener implements BaseApi.PostListener {


    CancelFastAskPostListener(CancelFastAskDialogListener parent) {
        this.parent = parent;
    }


    @Override
    public void onSuccess(Object model) {
        showCancelResult((IdModel) model);
    }

    @Override
    public void onError(String s, Object model) {
        showCancelError(s, (IdModel) model);
    }


    public void showCancelResult(IdModel model) {
        // A null model, or an id other than 0 or 1, shows no toast at all.
        if (model != null && model.getId() == 1)
            ToastUtil.showToastShort("订单取消成功");
        else if (model != null && model.getId() == 0)
            ToastUtil.showToastShort("已有医生接单,订单取消失败");
    }


    public void showCancelError(String result, IdModel model) {
        ToastUtil.showToastShort("订单取消失败");

    }

    final CancelFastAskDialogListener parent;
}
