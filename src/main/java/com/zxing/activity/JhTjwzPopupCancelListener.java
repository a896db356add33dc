/*
 * Click handler that only dismisses the JhTjwzActivitySM2 popup it was built with; the owner
 * activity is left as it is.
 */
package com.zxing.activity;

import android.view.View;
import android.view.View.OnClickListener;

class JhTjwzPopupCancelListener implements OnClickListener {

	final JhTjwzActivitySM2.PopupWindows popup ;
	final JhTjwzActivitySM2 owner ;

	JhTjwzPopupCancelListener(JhTjwzActivitySM2.PopupWindows popup_, JhTjwzActivitySM2 owner_) {
		popup = popup_ ;
		this.owner = owner_ ;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
