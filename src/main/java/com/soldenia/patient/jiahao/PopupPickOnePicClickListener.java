/*
 * Opens OnePicActivity from the popup's activity with request code 1, then dismisses the popup.
 * The result comes back to that activity's onActivityResult under code 1, apart from code 2, which
 * is used when a grid picture opens PhotoActivity.
 */
package com.soldenia.patient.jiahao;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.uppic.OnePicActivity;

	class PopupPickOnePicClickListener implements View.OnClickListener {
		final JhTjwzActivity4.PopupWindows popupWindows;
		final JhTjwzActivity4 activity;

		PopupPickOnePicClickListener(JhTjwzActivity4.PopupWindows popupWindows, JhTjwzActivity4 activity) {
			this.popupWindows = popupWindows;
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(popupWindows.activity, OnePicActivity.class);
			popupWindows.activity.startActivityForResult(intent, 1);
			popupWindows.dismiss();
		}
	}
