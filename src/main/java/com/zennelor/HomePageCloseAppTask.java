/*
 * Runnable that closes the whole app through GlobalApplication.closeApp, for posting to a handler
 * or thread.
 */
package com.zennelor;

import com.soldenia.patient.module.GlobalApplication;

class HomePageCloseAppTask implements Runnable{
	
	final HomePage homePage;
	
	HomePageCloseAppTask(HomePage homePage)
	{
		this.homePage = homePage;
	}
	
	public void run() 
	{ 
		GlobalApplication.closeApp();
	} 
}
