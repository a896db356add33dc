/*
 * Receives the result of a case list request and stores a successful result as the case list of
 * the given QuoteCaseMgr2. Both callbacks cast the payload to List<CaseModelD> unchecked. A
 * payload of another type therefore throws ClassCastException, while null passes through and is
 * stored or forwarded as null.
 */
package com.zennelor;

import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.views.QuoteCaseMgr2;

import java.util.List;

class CaseListPostListener implements BaseApi.PostListener {

    final PhoneOrderSubmit submit;
    final QuoteCaseMgr2 mgr;

    CaseListPostListener(PhoneOrderSubmit submit, QuoteCaseMgr2 mgr) {
        this.submit = submit;
        this.mgr = mgr;
    }

    @Override
    public void onError(String error, Object obj) {
        List<CaseModelD> cases = (List<CaseModelD>) obj;
        handleError(error, cases);
    }

    public void handleError(String error, List<CaseModelD> cases) {
    }

    @Override
    public void onSuccess(Object data) {
        List<CaseModelD> cases = (List<CaseModelD>) data;
        setCases(cases);
    }

    public void setCases(List<CaseModelD> cases) {
        mgr.cases = cases;
    }
}
