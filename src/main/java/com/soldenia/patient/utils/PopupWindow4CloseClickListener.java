package com.soldenia.patient.utils;

import android.view.View;

/**
 * Closes the popup on click.
 */
class PopupWindow4CloseClickListener implements View.OnClickListener {
	final SelectPicPopupWindow4 popup;
	
	PopupWindow4CloseClickListener(SelectPicPopupWindow4 popup) { this.popup = popup; }
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
	
}
