/*
 * Volley callback for BaseNetWorkActivity2 that handles success and error the same way: it closes
 * the activity's progress dialog, then passes the message to networkCallBack, so subclasses tell
 * outcomes apart only by the message.
 */
package com.soldenia.patient.ui.base;

import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.utils.VolleyUtils;

class NetworkActivity2VolleyCallback implements VolleyUtils.VolleyCallBlack {

    final BaseNetWorkActivity2 activity;

    NetworkActivity2VolleyCallback(BaseNetWorkActivity2 activity) {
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
