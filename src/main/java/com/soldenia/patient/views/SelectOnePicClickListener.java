/*
 * Opens OnePicActivity from the CaseView context, which must be an Activity, with request code 1
 * so the result returns there, then closes the popup.
 */
package com.soldenia.patient.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.soldenia.patient.uppic.OnePicActivity;

class SelectOnePicClickListener implements OnClickListener {
	final CaseView.PopupWindows windows;

	final CaseView view;

	SelectOnePicClickListener(CaseView.PopupWindows popupWindows, CaseView caseView) {
		windows = popupWindows;
		view = caseView;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(windows.caseView.mContext, OnePicActivity.class);
		((Activity) windows.caseView.mContext).startActivityForResult(intent, 1);
		windows.dismiss();
	}
}
