/*
 * Sets the JhTjwz right button's text to syb and clears istwo.
 */
package com.zennelor;

import com.soldenia.patient.R;

class JhTjwzSetOneModeRunnable implements Runnable{

	final JhTjwzActivityZenneLor activity;
	
	JhTjwzSetOneModeRunnable(JhTjwzActivityZenneLor activity)
	{
		this.activity = activity;
	}
	
	
	@Override
	public void run() {
		activity.btn_right.setText(activity.getResources().getString(R.string.syb));
		activity.istwo = false;
	}
	
}
