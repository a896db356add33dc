/*
 * Gallery button of the JhTjwz photo popup: it starts OnePicActivity for a result with request
 * code 1 and then dismisses the popup.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.uppic.OnePicActivity;

class PopupPickImageClickListener implements View.OnClickListener{
	
	final JhTjwzActivityZenneLor.PopupWindows popupWindows;
	final JhTjwzActivityZenneLor activity;
	
	PopupPickImageClickListener(JhTjwzActivityZenneLor.PopupWindows popupWindows,JhTjwzActivityZenneLor activity)
	{
		this.popupWindows = popupWindows;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent(popupWindows.activity,OnePicActivity.class);
	    // Request code 1 differs from the 2 used when the grid opens PhotoActivity, so the two
	    // results can be told apart.
	    popupWindows.activity.startActivityForResult(intent, 1);
		popupWindows.dismiss();
	}
	
}
