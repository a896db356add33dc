/*
 * Click handler that dismisses the SelectPicPopupWindow4 and does nothing else.
 */
package com.soldenia.patient.utils;

import android.view.View;

class PopupWindow4DismissClickListener implements View.OnClickListener {
	final SelectPicPopupWindow4 popup;
	
	PopupWindow4DismissClickListener(SelectPicPopupWindow4 popup) { this.popup = popup; }
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
	
}
