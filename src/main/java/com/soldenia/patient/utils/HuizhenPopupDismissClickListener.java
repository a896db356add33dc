/*
 * Click handler that only dismisses the given SelectPicPopupWindowHuizhen, whatever view was
 * clicked.
 */
package com.soldenia.patient.utils;

import android.view.View;

class HuizhenPopupDismissClickListener implements View.OnClickListener {
	final SelectPicPopupWindowHuizhen popup;
	
	HuizhenPopupDismissClickListener(SelectPicPopupWindowHuizhen popup) { this.popup = popup; }

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
	
}
