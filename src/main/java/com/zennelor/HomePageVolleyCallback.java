/*
 * Volley GET callback for the home page whose success and error handlers both ignore what they
 * receive, so a request using it has no visible effect here.
 */
package com.zennelor;

import com.android.volley.VolleyError;
import com.soldenia.patient.utils.VolleyUtils;

class HomePageVolleyCallback implements VolleyUtils.VolleyCallBlackGet {

    final HomePage page;

    HomePageVolleyCallback(HomePage page) {
        this.page = page;
    }

    @Override
    public void onResponse(String Response) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
