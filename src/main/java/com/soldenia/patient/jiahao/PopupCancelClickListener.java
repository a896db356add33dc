/*
 * Dismisses JhTjwzActivity4's PopupWindows and does nothing else, so the shared picture lists and
 * the grid stay as they were.
 */
package com.soldenia.patient.jiahao;

import android.view.View;

	class PopupCancelClickListener implements View.OnClickListener {
		final JhTjwzActivity4.PopupWindows popupWindows;
		final JhTjwzActivity4 activity;

		PopupCancelClickListener(JhTjwzActivity4.PopupWindows popupWindows, JhTjwzActivity4 activity) {
			this.popupWindows = popupWindows;
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			popupWindows.dismiss();
		}
	}
