/*
 * Camera button of the JhTjwz photo popup: it calls the activity's photo() and then dismisses the
 * popup.
 */
package com.zennelor;

import android.view.View;

class PopupPhotoClickListener implements View.OnClickListener{

	final JhTjwzActivityZenneLor.PopupWindows popupWindows;
	final JhTjwzActivityZenneLor activity;
	
	PopupPhotoClickListener(JhTjwzActivityZenneLor.PopupWindows popupWindows,JhTjwzActivityZenneLor activity)
	{
		this.popupWindows = popupWindows;
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) 
	{
		// photo() runs before dismiss, through the popup's own activity reference.
		popupWindows.activity.photo();
		popupWindows.dismiss();
	}
	
}
