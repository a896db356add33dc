/*
 * Dismisses JhTjwzActivityNew's PopupWindows and does nothing else, leaving the shared Bimp
 * picture lists and the grid unchanged.
 */
package com.soldenia.patient.jiahao;

import android.view.View;

class PopupCancelClickListenerNew implements View.OnClickListener {
	final JhTjwzActivityNew.PopupWindows popupWindows;
	final JhTjwzActivityNew activity;

	PopupCancelClickListenerNew(JhTjwzActivityNew.PopupWindows popupWindows, JhTjwzActivityNew activity) {
		this.popupWindows = popupWindows;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		popupWindows.dismiss();
	}
}
