/*
 * Cancel button of the JhTjwz photo popup: it only dismisses the popup and leaves the picked
 * images unchanged.
 */
package com.zennelor;

import android.view.View;

class PopupCancelClickListener implements View.OnClickListener{

	final JhTjwzActivityZenneLor.PopupWindows popupWindows;
	final JhTjwzActivityZenneLor activity;
	
	PopupCancelClickListener(JhTjwzActivityZenneLor.PopupWindows popupWindows,JhTjwzActivityZenneLor activity)
	{
		this.popupWindows = popupWindows;
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		popupWindows.dismiss();
	}	
	
}
