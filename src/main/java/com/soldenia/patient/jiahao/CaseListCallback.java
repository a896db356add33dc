/*
 * Receives the result of a case-list post request for JhTjwzActivityNew and hands the list to the
 * activity's quoteCaseMgr.
 */
package com.soldenia.patient.jiahao;

import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.CaseModelD;

import java.util.List;

class CaseListCallback implements BaseApi.PostListener {
	final JhTjwzActivityNew activity;

	CaseListCallback(JhTjwzActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String msg, Object object) {
		handleCasesError(msg, (List<CaseModelD>) object);
	}

	@Override
	public void onSuccess(Object object) {
		List<CaseModelD> cases = (List<CaseModelD>) object;
		setCases(cases);
	}

	public void setCases(List<CaseModelD> cases) {
		// The list is assigned before the empty check, so a null or empty result still replaces
		// any list stored earlier.
		activity.quoteCaseMgr.cases = cases;
		if (cases == null || cases.size() <= 0) {
			return;
		}
	}

	public void handleCasesError(String msg, List<CaseModelD> cases) {
	}
}
