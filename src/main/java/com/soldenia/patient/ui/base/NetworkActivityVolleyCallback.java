/*
 * Volley callback for BaseNetWorkActivity that treats success and error alike: it closes the
 * shared progress dialog, then hands the message to networkCallBack, which must read the message
 * to tell the outcomes apart.
 */
package com.soldenia.patient.ui.base;

import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.utils.VolleyUtils;

class NetworkActivityVolleyCallback implements VolleyUtils.VolleyCallBlack {

    final BaseNetWorkActivity activity;

    NetworkActivityVolleyCallback(BaseNetWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(AsyncTaskMessage message) {
        activity.dismissLoading();
        activity.networkCallBack(message);
    }

    @Override
    public void onErrorResponse(AsyncTaskMessage message) {
        activity.dismissLoading();
        activity.networkCallBack(message);
    }
}
