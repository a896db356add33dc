/*
 * Polls the voice player every 200 ms until it reports that it is not playing, then sends empty
 * message 0 to the click listener's handler. An interrupt is only logged, and polling continues.
 */
package com.soldenia.patient.utils;

class VoicePlayWaitTask implements Runnable {
	final VoicePlayClickListener parent;
	
	VoicePlayWaitTask(VoicePlayClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		/*
		 * 验证语音是否在播放
		 * 等待线程
		 * 发送停止动画的消息
		 */
		boolean keepWaiting = true;
		while(keepWaiting){
			if(parent.utils.playVoice.ismPlayState())
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			else keepWaiting = false;
		}
		parent.handler.sendEmptyMessage(0);
	}
}
