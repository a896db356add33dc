/*
 * Receives the result of a case-list request and hands it to the QuoteCaseMgr2 given at
 * construction: a successful load replaces that manager's cases list, while an error is narrowed
 * to a list (or null) and passed to onLoadError, which does nothing.
 */
package com.zxing.activity;

import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.views.QuoteCaseMgr2;

import java.util.List;

/**
 * Stores the loaded case list on the case manager; errors are ignored.
 */
class CaseListCallback implements BaseApi.PostListener {
	final KssmTjActivity activity;
	final QuoteCaseMgr2 caseMgr;

	CaseListCallback(KssmTjActivity activity, QuoteCaseMgr2 caseMgr) {
		this.activity = activity;
		this.caseMgr = caseMgr;
	}

	@Override
	public void onSuccess(Object data) {
		// Unchecked cast: data that is not a List throws ClassCastException here, and element
		// types are not checked.
		List<CaseModelD> result = (List<CaseModelD>) data;
		setCases(result);
	}

	@Override
	public void onError(String errorcode, Object errormsg) {
		// An errormsg that is not a List, including null, becomes null.
		List<CaseModelD> msg = errormsg instanceof List ? (List<CaseModelD>) errormsg : null;
		onLoadError(errorcode, msg);
	}

	public void setCases(List<CaseModelD> cases) {
		caseMgr.cases = cases;
	}

	public void onLoadError(String errorcode, List<CaseModelD> errormsg) {}

}
