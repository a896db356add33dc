/*
 * Background step that passes the case's images to getPatientImg and stores the result in the
 * shared TransferData field, which TuwenImageFillCallback reads later.
 */
package com.soldenia.patient.activity;

import com.soldenia.patient.bean.CaseInfo;
import com.soldenia.patient.utils.AsyncTaskUtils;

class TuwenPatientImageTask implements Runnable {
	
	final TuwenOrderFirstActivity activity;
	final AsyncTaskUtils utils;
	final CaseInfo info;
	
	TuwenPatientImageTask(TuwenOrderFirstActivity activity,AsyncTaskUtils utils,CaseInfo info){
		this.activity=activity;
		this.utils=utils;
		this.info=info;
	}
	@Override
	public void run() {
		utils.TransferData = activity.getPatientImg(info.getCaseImages());
	}
}
