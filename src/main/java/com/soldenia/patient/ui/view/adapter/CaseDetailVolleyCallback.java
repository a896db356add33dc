/*
 * Volley callback that parses a case response into a CaseModelAll and opens
 * HuizhenMessageDetailActivity with it. The list position captured when the callback was built,
 * and a source tag, go along as extras.
 */
package com.soldenia.patient.ui.view.adapter;

import android.content.Intent;

import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseModelAll;
import com.soldenia.patient.huizhen.HuizhenMessageDetailActivity;
import com.soldenia.patient.utils.VolleyUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

class CaseDetailVolleyCallback implements VolleyUtils.VolleyCallBlack {
    final InquiryAdapter adapter;
    final int position;


    CaseDetailVolleyCallback(InquiryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }



    public void onResponse(AsyncTaskMessage asyncToken) {
        CaseModelAll caseModel = new CaseModelAll();

        // The empty object made on the line above is replaced by the parse result, and if
        // JsonUtils returns null no screen opens.
        caseModel = JsonUtils.getBean(
                asyncToken.result, "", CaseModelAll.class);
        if (caseModel != null) {
            Intent intent = new Intent(adapter.mContext,
                    HuizhenMessageDetailActivity.class);
            intent.putExtra("i7", "WenzhenActivity");
            // The position comes from the row the callback was created for, not from the response.
            intent.putExtra("i1", position);
            intent.putExtra("i9", caseModel);
            adapter.mContext.startActivity(intent);
        }

    }


    /**
     * When the request fails, nothing opens and nothing is shown.
     */
    public void onErrorResponse(AsyncTaskMessage asyncToken) {

    }
}
