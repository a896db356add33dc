/*
 * Handler that redraws the case photo grid when it receives message code 1, so that work posted to
 * it can refresh the adapter.
 */
package com.soldenia.patient.views;

import android.os.Handler;
import android.os.Message;

class PhotoRefreshHandler extends Handler {
	final CaseView.GridAdapter adapter;

	PhotoRefreshHandler(CaseView.GridAdapter gridAdapter) {
		adapter = gridAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.caseView.adapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}
}
