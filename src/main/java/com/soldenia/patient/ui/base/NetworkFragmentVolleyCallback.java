/*
 * Volley callback for BaseNetWorkFragment: on both success and error it closes the fragment's
 * progress dialog, then passes the message to networkCallBack, so subclasses tell outcomes apart
 * only by the message.
 */
package com.soldenia.patient.ui.base;

import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.utils.VolleyUtils;

class NetworkFragmentVolleyCallback implements VolleyUtils.VolleyCallBlack {

    final BaseNetWorkFragment fragment;

    NetworkFragmentVolleyCallback(BaseNetWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(AsyncTaskMessage message) {
        fragment.dismissLoading();
        fragment.networkCallBack(message);
    }

    @Override
    public void onErrorResponse(AsyncTaskMessage message) {
        fragment.dismissLoading();
        fragment.networkCallBack(message);
    }
}
