/*
 * Receives the case lookup reply started by CaseDetailClickListener. It copies the returned
 * CaseModelD into a CaseModelAll and launches BldetailGeneralActivity with it, using the parent
 * message's context to start the activity.
 */
package com.soldenia.patient.message;

import android.content.Intent;

import com.soldenia.patient.BldetailGeneralActivity;
import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.CaseModelAll;
import com.soldenia.patient.domain.CaseModelD;

class CaseDetailPostListener implements BaseApi.PostListener {
    final CaseDetailClickListener parent;

    CaseDetailPostListener(CaseDetailClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String message, Object obj) {
        onCaseError(message, (CaseModelD) obj);
    }

    @Override
    public void onSuccess(Object obj) {
        openCaseDetail((CaseModelD) obj);
    }

    /**
     * Copies ten case fields one at a time, so a field not listed here does not reach the detail
     * screen.
     */
    public void openCaseDetail(CaseModelD caseModelD) {
        CaseModelAll caseModelAll = new CaseModelAll();
        caseModelAll.setCaseName(caseModelD.getCaseName());
        caseModelAll.setSex(caseModelD.getSex());
        caseModelAll.setAge(caseModelD.getAge());
        caseModelAll.setPatientName(caseModelD.getPatientName());
        caseModelAll.setHospital(caseModelD.getHospital());
        caseModelAll.setFirstVisit(caseModelD.getFirstVisit());
        caseModelAll.setDesc(caseModelD.getDesc());
        caseModelAll.setFamilyHistory(caseModelD.getFamilyHistory());
        caseModelAll.setAskProblem(caseModelD.getAskProblem());
        caseModelAll.setCaseImages(caseModelD.getCaseImages());

        Intent intent = new Intent(parent.messageCase.mContext, BldetailGeneralActivity.class);
        // The whole CaseModelAll goes under the extra key i1, so it must be a type that
        // Intent.putExtra accepts as a serializable or parcelable value.
        intent.putExtra("i1", caseModelAll);
        parent.messageCase.mContext.startActivity(intent);
    }

    public void onCaseError(String message, CaseModelD obj) {

    }
}
