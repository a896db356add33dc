/*
 * Loading step for a MessageView2 that reads its stored messages into the shared task's
 * TransferData, which MessageView2AsyncTaskListener then draws.
 */
package com.soldenia.patient.message;

import com.soldenia.patient.utils.AsyncTaskUtils;

class MessageView2LocalDataLoader implements Runnable {
	final MessageView2 messageView;
	final AsyncTaskUtils asyncTask;
	MessageView2LocalDataLoader(MessageView2 messageView,AsyncTaskUtils asyncTask){
		this.messageView =messageView;
		this.asyncTask = asyncTask;
	}
	@Override
	public void run() {
		asyncTask.TransferData = messageView.getLocalData();
	}

}
