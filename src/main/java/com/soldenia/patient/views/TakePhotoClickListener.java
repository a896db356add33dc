/*
 * Calls the owning CaseView's photo method, then dismisses the popup the tap came from.
 */
package com.soldenia.patient.views;

import android.view.View;
import android.view.View.OnClickListener;

class TakePhotoClickListener implements OnClickListener {
	final CaseView.PopupWindows windows;

	final CaseView view;

	TakePhotoClickListener(CaseView.PopupWindows popupWindows, CaseView caseView) {
		windows = popupWindows;
		view = caseView;
	}

	@Override
	public void onClick(View v) {
		windows.caseView.photo();
		windows.dismiss();

	}
}
