/*
 * Forwards the case chosen in the quote case picker to the phone order form, which passes it to
 * its initUI method.
 */
package com.zennelor;

import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.views.QuoteCaseActivityMgr;

class QuoteCaseSelectListener implements QuoteCaseActivityMgr.QuoteCaseLisenter{

    final PhoneOrderSubmit submit;

    QuoteCaseSelectListener(PhoneOrderSubmit submit) {
        this.submit = submit;
    }

    @Override
    public void onItemClick(CaseModelD caseModel) {
        submit.initUI(caseModel);
    }
}
