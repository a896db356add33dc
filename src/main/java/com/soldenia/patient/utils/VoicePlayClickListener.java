/*
 * Starts playing a voice message on click. It resets any previous view, puts a play animation on
 * the TextView and plays the file. A tag of "to" puts the animation on the right; any other tag,
 * null included, puts it on the left. It then starts a waiting thread that messages the handler
 * once playback stops, and registers the view with the utility.
 */
package com.soldenia.patient.utils;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

/**
 * 播放语音点击事件
 */
class VoicePlayClickListener implements View.OnClickListener {
	final MsgVoiceUtils utils;
	
	final TextView view;
	final String path;
	
	final Handler handler;
	
	VoicePlayClickListener(MsgVoiceUtils utils, TextView view, String path, Handler handler) {
		this.utils = utils;
		this.view = view;
		this.path = path;
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v) {
		//清除view的监听事件和Drawable
		utils.clearView();
		//根据播放者，TextView的类型和长度在右侧有不同的动画播放
		/**
		 * 设置TextView语音播放动画
		 * 判断语音是自己发出还是对方发出的
		 */
		if("to".equals(view.getTag())){
			MsgVoiceUtils.anim = MsgVoiceUtils.getToAnimationDrawable();//获取自己的语音播放动画
			view.setCompoundDrawables(null, null, MsgVoiceUtils.anim, null);//设置自己的语音播放动画
		}else{
			MsgVoiceUtils.anim = MsgVoiceUtils.getFromAnimationDrawable();//获取对方的语音播放动画
			view.setCompoundDrawables(MsgVoiceUtils.anim, null, null, null);//设置对方的语音播放动画
		}
		//开始播放动画
		MsgVoiceUtils.anim.start();
		//设置文件路径
		utils.playVoice.setAttachPath(path);
		//播放资源文件
		utils.playVoice.play();
		//动画播放等待线程启动
		new Thread(new VoicePlayWaitTask(this)).start();
		//添加监听事件，控制语音播放动画和播放的进度
		utils.addView(view);
	}
	
}
