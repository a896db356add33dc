/*
 * When a case is picked from the quote list, copies its description into the activity's ed_ms
 * field, replacing any text already there.
 */
package com.zxing.activity;

import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.views.QuoteCaseActivityMgr;

class CaseQuoteListener implements QuoteCaseActivityMgr.QuoteCaseLisenter {
	final KssmTjActivity activity;

	CaseQuoteListener(KssmTjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(CaseModelD cm) {
		activity.ed_ms.setText(cm.getDesc());
	}
}
