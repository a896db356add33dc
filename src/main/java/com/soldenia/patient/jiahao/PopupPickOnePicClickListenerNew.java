/*
 * Starts OnePicActivity from the popup's JhTjwzActivityNew with request code 1, then closes the
 * popup. The result returns to that activity's onActivityResult under code 1, which keeps it apart
 * from code 2 used for PhotoActivity.
 */
package com.soldenia.patient.jiahao;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.uppic.OnePicActivity;

class PopupPickOnePicClickListenerNew implements View.OnClickListener {
	final JhTjwzActivityNew.PopupWindows popupWindows;
	final JhTjwzActivityNew activity;

	PopupPickOnePicClickListenerNew(JhTjwzActivityNew.PopupWindows popupWindows, JhTjwzActivityNew activity) {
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
