/*
 * When the request succeeds, stores response.result as RegActivity1's url and then builds the UI,
 * so initUI sees the new url.
 */
package com.soldenia.patient;

import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.utils.VolleyUtils;

class RegActivity1VolleyCallback implements VolleyUtils.VolleyCallBlack {
    final RegActivity1 activity;

    RegActivity1VolleyCallback(RegActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(AsyncTaskMessage response) {
        activity.url = response.result;
        activity.initUI();
    }

    /**
     * Errors are dropped here: url keeps its old value and initUI is not called.
     */
    @Override
    public void onErrorResponse(AsyncTaskMessage response) {
    }
}
