/*
 * Dialog button handler that simply cancels its dialog, whichever button was pressed.
 */
package com.soldenia.patient.utils;

import android.content.DialogInterface;

class UploadImgCancelListener implements DialogInterface.OnClickListener {
	final UploadImgUtils utils;
	
	UploadImgCancelListener(UploadImgUtils utils) { this.utils = utils; }
	@Override
	public void onClick(DialogInterface dialog, int which) { dialog.cancel(); }
}
