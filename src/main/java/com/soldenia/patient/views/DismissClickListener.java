/*
 * Click handler that only closes the given CaseView popup window, leaving photo state and the grid
 * untouched.
 */
package com.soldenia.patient.views;

import android.view.View;
import android.view.View.OnClickListener;

class DismissClickListener implements OnClickListener {
	final CaseView.PopupWindows windows;

	final CaseView view;

	DismissClickListener(CaseView.PopupWindows popupWindows, CaseView caseView) {
		windows = popupWindows;
		view = caseView;
	}

	@Override
	public void onClick(View v) {
		windows.dismiss();
	}
}
