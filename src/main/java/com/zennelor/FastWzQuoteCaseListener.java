/*
 * Callback from the quote-case manager that passes the case the user selected to the fast
 * consultation case view's loadCase.
 */
package com.zennelor;

import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.views.QuoteCaseActivityMgr;

class FastWzQuoteCaseListener implements QuoteCaseActivityMgr.QuoteCaseLisenter {

    final FastWzActivity.FastWzCaseView view;
    final FastWzActivity activity;

    FastWzQuoteCaseListener(FastWzActivity.FastWzCaseView view, FastWzActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onItemClick(CaseModelD selectCaseModeld) {
        view.loadCase(selectCaseModeld);
    }
}
