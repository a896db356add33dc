/*
 * Clears the voice message view on the handler's thread for any message, whatever its contents.
 */
package com.soldenia.patient.utils;

import android.os.Handler;
import android.os.Message;

class ClearViewHandler extends Handler {
	final MsgVoiceUtils utils;
	
	ClearViewHandler(MsgVoiceUtils utils) { this.utils = utils; }
	@Override
	public void handleMessage(Message msg) {
		utils.clearView();//清除TextView
	}
}
