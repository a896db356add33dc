/*
 * Receives the case list from a BaseApi post and stores it in both CaseView and its quote-case
 * manager. It then builds the form around the first case, or builds the empty form when the list
 * is empty or the call fails.
 */
package com.soldenia.patient.views;

import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.CaseModelD;

import java.util.List;

class CaseDataCallback implements BaseApi.PostListener {
	final CaseView view;

	CaseDataCallback(CaseView v) {
		this.view = v;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onError(String message, Object error) {
		handleError(message, (List<CaseModelD>) error);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object data) {
		showCases((List<CaseModelD>) data);
	}

	public void showCases(List<CaseModelD> cases) {
		view.cases = cases;
		view.quoteCaseMgr.cases = cases;
		if (cases.size() > 0) {
			view.initUI(cases.get(0));
		} else {
			view.initUI();
		}
	}

	public void handleError(String message, List<CaseModelD> error) {
		view.initUI();
	}
}
