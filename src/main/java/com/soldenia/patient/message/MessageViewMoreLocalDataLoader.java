/*
 * Loading step for a MessageView_more that reads its stored messages into the shared task's
 * TransferData, which MessageViewMoreAsyncTaskListener then draws.
 */
package com.soldenia.patient.message;

import com.soldenia.patient.utils.AsyncTaskUtils;

class MessageViewMoreLocalDataLoader implements Runnable {
	final MessageView_more messageView;
	final AsyncTaskUtils asyncTask;
	MessageViewMoreLocalDataLoader(MessageView_more messageView,AsyncTaskUtils asyncTask){
		this.messageView =messageView;
		this.asyncTask = asyncTask;
	}
	@Override
	public void run() {
		asyncTask.TransferData = messageView.getLocalData();
	}

}
