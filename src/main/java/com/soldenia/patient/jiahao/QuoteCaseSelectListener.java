/*
 * Forwards the case picked in the quote-case list to JhTjwzActivityNew.initUI, passing along the
 * whole CaseModelD object the user selected.
 */
package com.soldenia.patient.jiahao;

import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.views.QuoteCaseActivityMgr;

class QuoteCaseSelectListener implements QuoteCaseActivityMgr.QuoteCaseLisenter {

	final JhTjwzActivityNew activity;

	QuoteCaseSelectListener(JhTjwzActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(CaseModelD caseModelD) {
		activity.initUI(caseModelD);
	}

}
