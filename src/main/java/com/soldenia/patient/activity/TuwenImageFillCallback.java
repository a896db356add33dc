/*
 * Completion callback that passes the list in the shared AsyncTaskUtils to fillDateToImageView;
 * TuwenPatientImageTask is what fills that field.
 */
package com.soldenia.patient.activity;

import com.soldenia.patient.utils.AsyncTaskUtils;

import java.util.List;

class TuwenImageFillCallback implements AsyncTaskUtils.AsyncTaskLisenter {
	
	final TuwenOrderFirstActivity activity;
	final AsyncTaskUtils utils;
	
	TuwenImageFillCallback(TuwenOrderFirstActivity activity,AsyncTaskUtils utils){
		this.activity=activity;
		this.utils=utils;
	}
	
    @Override
    public void onPostExecute() {
        // A null result leaves the image views unchanged.
        if (null != utils.TransferData)
            activity.fillDateToImageView((List) utils.TransferData);
    }
}
