/*
 * Sets the JhTjwz right button's text to xyb and sets istwo to true.
 */
package com.zennelor;

import com.soldenia.patient.R;

class JhTjwzSetTwoModeRunnable implements Runnable{

	final JhTjwzActivityZenneLor activity;
	
	JhTjwzSetTwoModeRunnable(JhTjwzActivityZenneLor activity)
	{
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.btn_right.setText(activity.getResources().getString(R.string.xyb));
		activity.istwo = true;
	}
	
}
