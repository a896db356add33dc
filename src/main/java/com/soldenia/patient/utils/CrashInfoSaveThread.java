/*
 * Writes a crash's details to a file on a separate thread by passing the throwable to
 * CrashHandler.saveCrashInfoToFile.
 */
package com.soldenia.patient.utils;

class CrashInfoSaveThread extends Thread {
	final CrashHandler crashHandler;
	final Throwable exception;
	
	CrashInfoSaveThread(CrashHandler crashHandler, Throwable exception) {
		this.crashHandler = crashHandler;
		this.exception = exception;
	}

	@Override
	public void run() {
		crashHandler.saveCrashInfoToFile(exception);		
	}
}
