/*
 * Finishes the local-message load for a MessageView2: draws whatever list the loader left in the
 * shared task's TransferData, marks local data as loaded, and then starts the HTTP fetch.
 */
package com.soldenia.patient.message;

import com.soldenia.patient.domain.MessageBean;
import com.soldenia.patient.utils.AsyncTaskUtils;

import java.util.List;

class MessageView2AsyncTaskListener implements AsyncTaskUtils.AsyncTaskLisenter  {
	final MessageView2 messageView;
	final AsyncTaskUtils asyncTask;
	MessageView2AsyncTaskListener(MessageView2 messageView,AsyncTaskUtils asyncTask){
		this.messageView =messageView;
		this.asyncTask = asyncTask;
	}
	@Override
	public void onPostExecute() {
		if(asyncTask.TransferData != null){
			messageView.fillDataToView((List<MessageBean>) asyncTask.TransferData);
		}
		messageView.isLocalDataLoaded = true;
		messageView.getHttpData();
	}

}
