/*
 * Receives the saved cases for the fast consultation form and hands the list to both the case view
 * and its quote-case manager.
 */
package com.zennelor;

import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.CaseModelD;

import java.util.List;

class FastWzCaseListListener implements BaseApi.PostListener {

    final FastWzActivity.FastWzCaseView view;
    final FastWzActivity activity;

    FastWzCaseListListener(FastWzActivity.FastWzCaseView view, FastWzActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg, Object returnData) {
        onCasesFailed(errorMsg, (List<CaseModelD>) returnData);
    }

    @Override
    public void onSuccess(Object returnData) {
        showCases((List<CaseModelD>) returnData);
    }


    /**
     * Both fields end up pointing at the same list object, so a change made through one is seen
     * through the other. A null list is stored as it is.
     */
    public void showCases(List<CaseModelD> models) {
        view.caseList = models;
        view.quoteCaseMgr.cases = models;
    }

    public void onCasesFailed(String errorMsg, List<CaseModelD> models) {

    }
}
