/*
 * Case-quote callback that fills the JhTjwz form from the case the user picked, by passing it to
 * initUI.
 */
package com.zennelor;

import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.views.QuoteCaseActivityMgr;

class JhTjwzCaseSelectListener implements QuoteCaseActivityMgr.QuoteCaseLisenter{
	
	final JhTjwzActivityZenneLor activity;
	
	JhTjwzCaseSelectListener(JhTjwzActivityZenneLor activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(CaseModelD cmbean) {
		activity.initUI(cmbean);
	}
	
}
