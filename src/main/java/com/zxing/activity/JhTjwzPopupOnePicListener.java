/*
 * Popup click handler that starts OnePicActivity for a result from the popup's owner activity,
 * then dismisses the popup.
 */
package com.zxing.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.soldenia.patient.uppic.OnePicActivity;

class JhTjwzPopupOnePicListener implements OnClickListener {

	final JhTjwzActivitySM2.PopupWindows popup ;
	final JhTjwzActivitySM2 owner ;

	JhTjwzPopupOnePicListener(JhTjwzActivitySM2.PopupWindows popup_, JhTjwzActivitySM2 owner_) {
		popup = popup_ ;
		this.owner = owner_ ;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(popup.owner,OnePicActivity.class);
		// Request code 1 keeps this result apart from the grid's PhotoActivity request, which uses
		// 2.
		popup.owner.startActivityForResult(intent,1);
		popup.dismiss();
	}

}
