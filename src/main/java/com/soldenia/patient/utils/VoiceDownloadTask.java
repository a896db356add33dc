/*
 * Downloads a voice file on a worker thread and posts the return value of Utils.downloadFile to
 * the given handler as the message's obj. On an exception it only logs the path and sends no
 * message.
 */
package com.soldenia.patient.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class VoiceDownloadTask implements Runnable {
	final MsgVoiceUtils utils;
	final String path;
	final Handler handler;
	
	
	VoiceDownloadTask(MsgVoiceUtils utils, String path, Handler handler) {
		this.utils = utils;
		this.path = path;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			//消息准备
			Message message = new Message();
			//异步下载音频文件
			message.obj = Utils.downloadFile(path, "voice");
			//发送消息到主线程
			handler.sendMessage(message);
		} catch (Exception e) {
			Log.e("VoiceDownloadTask", "voice download failed: " + path, e);
		}
		
	}
}
