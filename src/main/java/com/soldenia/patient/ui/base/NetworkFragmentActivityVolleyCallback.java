/*
 * Volley callback for BaseNetWorkFragmentActivity: on success or error it calls the
 * package-private dismissLoading, then passes the message to networkCallBack, so the subclass
 * tells outcomes apart only by the message.
 */
package com.soldenia.patient.ui.base;

import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.utils.VolleyUtils;

class NetworkFragmentActivityVolleyCallback implements VolleyUtils.VolleyCallBlack {

    final BaseNetWorkFragmentActivity activity;

    NetworkFragmentActivityVolleyCallback(BaseNetWorkFragmentActivity activity) {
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
