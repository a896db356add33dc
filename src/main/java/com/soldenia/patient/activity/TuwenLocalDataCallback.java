/*
 * Completion callback for the local message load: it shows any stored messages, marks local data
 * as loaded and then requests messages from the network.
 */
package com.soldenia.patient.activity;

import com.soldenia.patient.utils.AsyncTaskUtils;

import java.util.List;

class TuwenLocalDataCallback implements AsyncTaskUtils.AsyncTaskLisenter {
	
	final TuwenDetailActivity activity;
	final AsyncTaskUtils utils;
	
	TuwenLocalDataCallback(TuwenDetailActivity activity,AsyncTaskUtils utils){
		this.activity=activity;
		this.utils=utils;
	}
	
    @Override
    public void onPostExecute() {
        if (utils.TransferData != null) {
            activity.fillDataToView((List) utils.TransferData);
        }
        // Set even when nothing was loaded, so the network request always follows the local pass.
        activity.isLocalDataLoaded = true;
        activity.doNetWorkTuWenMsg();
    }
}
