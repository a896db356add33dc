/*
 * Click handler that only dismisses the given SelectPicPopupWindow.
 */
package com.soldenia.patient.utils;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
	final SelectPicPopupWindow popup;
	
	PopupDismissClickListener(SelectPicPopupWindow popup) { this.popup = popup; }

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
	
}
