/*
 * Popup click handler that calls photo() on the popup's owner activity and then dismisses the
 * popup.
 */
package com.zxing.activity;

import android.view.View;
import android.view.View.OnClickListener;

class JhTjwzPopupPhotoListener implements OnClickListener {

	final JhTjwzActivitySM2.PopupWindows popup ;
	final JhTjwzActivitySM2 owner ;

	JhTjwzPopupPhotoListener(JhTjwzActivitySM2.PopupWindows popup_, JhTjwzActivitySM2 owner_) {
		popup = popup_ ;
		this.owner = owner_ ;
	}

	public void onClick(View v) {
			popup.owner.photo();
			popup.dismiss();
	}

}
