/*
 * Background step that stores the activity's getLocalData result in the shared TransferData field,
 * where TuwenLocalDataCallback reads it afterwards.
 */
package com.soldenia.patient.activity;

import com.soldenia.patient.utils.AsyncTaskUtils;

class TuwenLocalDataTask implements Runnable {
	
	final TuwenDetailActivity activity;
	final AsyncTaskUtils utils;
	
	TuwenLocalDataTask(TuwenDetailActivity activity,AsyncTaskUtils utils){
		this.activity=activity;
		this.utils=utils;
	}
	
    @Override
    public void run() {
        utils.TransferData = activity.getLocalData();
    }
}
