/*
 * Cancel button of the photo source popup; it only dismisses the popup, leaving imagePath and the
 * picked images unchanged.
 */
package com.soldenia.patient.activity;

import android.view.View;

class TuwenPopupCancelListener implements View.OnClickListener {
	
	final TuwenOrderFirstActivity.PopupWindows windows;
	final TuwenOrderFirstActivity activity;
	
	TuwenPopupCancelListener(TuwenOrderFirstActivity.PopupWindows windows,TuwenOrderFirstActivity activity){
		this.windows=windows;
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		windows.dismiss();
	}
	
}
