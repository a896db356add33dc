/*
 * Row click handler in the quote-case list: closes the hosting activity and passes the clicked
 * row's case model to the registered listener.
 */
package com.soldenia.patient.views;

import android.app.Activity;
import android.view.View;

class QuoteCaseClickListener implements View.OnClickListener {
	final QuoteCaseActivityMgr.LVCaseAdapter adapter;
	QuoteCaseClickListener(QuoteCaseActivityMgr.LVCaseAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		((Activity) this.adapter.mgr.context).finish();
		if (this.adapter.mgr.quoteCaseLisenter != null) {
			// The clicked view's tag must hold a CaseItemMgr for the cast to succeed.
			this.adapter.mgr.quoteCaseLisenter.onItemClick(((CaseItemMgr) v.getTag()).model);
		}

	}
}
