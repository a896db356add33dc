/*
 * When a case is picked from the quote-case list, this rebuilds the CaseView form around that
 * case.
 */
package com.soldenia.patient.views;

import com.soldenia.patient.domain.CaseModelD;

class QuoteCaseItemListener implements QuoteCaseActivityMgr.QuoteCaseLisenter {
	final CaseView view;
	QuoteCaseItemListener(CaseView v){
		this.view=v;
	}
	@Override
	public void onItemClick(CaseModelD caseModel) {
		view.initUI(caseModel);		
	}

}
