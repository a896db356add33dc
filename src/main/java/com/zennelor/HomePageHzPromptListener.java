/*
 * Dialog-button callback that opens HzPromptActivity for the current HomePage.hospitalId. It
 * passes true under "k11" for button 1 and false for button 0; any other position does nothing.
 */
package com.zennelor;

import android.content.Intent;

import com.soldenia.patient.model.IAlertDialogButtonListenerTz;

class HomePageHzPromptListener implements IAlertDialogButtonListenerTz{
	
	final HomePage homePage;
	
	HomePageHzPromptListener(HomePage homePage)
	{
		this.homePage = homePage;
	}

	@Override
	public void onClick(int position) {
		if (position == 1)
		{
			Intent i12 = new Intent(homePage,HzPromptActivity.class);
			i12.putExtra("k11", true);
			i12.putExtra("hosId", HomePage.hospitalId);
			homePage.startActivity(i12);
		}else if(position == 0)
		{
			Intent i12 = new Intent(homePage,HzPromptActivity.class);
			i12.putExtra("k11", false);
			i12.putExtra("hosId", HomePage.hospitalId);
			homePage.startActivity(i12);
		}
	}
	
}
