/*
 * Applies a downloaded voice file to its TextView only when two things hold. The view must still
 * map to this handler's path in MsgVoiceUtils.textViews, and the message must carry a non-null
 * string. A view reused for another path is left alone.
 */
package com.soldenia.patient.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class VoiceViewHandler extends Handler {
	final MsgVoiceUtils utils;
	final TextView view;
	final String path;
	VoiceViewHandler(MsgVoiceUtils utils, TextView view, String path) {
		this.utils = utils;
		this.view = view;
		this.path = path;
	}
	
	@Override
	public void handleMessage(Message msg) {
		/*
		 * 根据view设置的path和msg的path是否相同显示语音
		 * 刷新view
		 */
		String viewPath = MsgVoiceUtils.textViews.get(view);
		if(viewPath != null){
			if(viewPath.equals(path)){
				if(msg.obj != null){
					utils.setEvent(view, (String) msg.obj);
				}
			}
		}
	}
}
