/*
 * Forwards the index of the tapped dialog item, such as 0 for the first item, to
 * UploadImgUtils.uploadImg.
 */
package com.soldenia.patient.utils;

import android.content.DialogInterface;

class UploadImgChoiceListener implements DialogInterface.OnClickListener {
	final UploadImgUtils utils;
	
	UploadImgChoiceListener(UploadImgUtils utils) { this.utils = utils;  }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		utils.uploadImg(which);
	}
}
