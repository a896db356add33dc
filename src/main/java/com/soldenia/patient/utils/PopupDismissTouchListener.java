/*
 * Dismisses the popup on any touch event, whether down, move or up. It returns true so the touch
 * is consumed and not passed on.
 */
package com.soldenia.patient.utils;

import android.view.MotionEvent;
import android.view.View;

class PopupDismissTouchListener implements View.OnTouchListener {
	final SelectPicPopupWindow2 popup;
	
	PopupDismissTouchListener(SelectPicPopupWindow2 popup) {
		this.popup = popup;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		popup.dismiss();
		return true;
	}
	
}
