/*
 * Wires voice-message TextViews to their audio. A local address gets a click listener at once,
 * while a remote one is queued for download on a shared pool of three threads. The view-to-address
 * map, the address cache, the Context and the current animation are all static, so every instance
 * shares them. The Context constructor must run before the drawable getters, because they read the
 * static context. Each instance tracks one current view through addView and clearView, and
 * clearView puts that view's static icon back.
 */
package com.soldenia.patient.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.soldenia.patient.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 首先下载应答的录音文件。
 * Map<TextView, String> textViews联通TextView 和语音文件地址
 * 点击事件发生的时候，播放本地语音文件。
 *
 * @see MsgImgUtils
 */
@SuppressLint("HandlerLeak")
public class MsgVoiceUtils {

	public static ExecutorService pool = Executors.newFixedThreadPool(3);
	public static Map<TextView, String> textViews = Collections.synchronizedMap(new WeakHashMap<TextView, String>());
	public static HashMap<String, String> cache = new HashMap<String, String>();
	public PlayVoiceUtils playVoice;
	public static Context context;
	public TextView view;
	public static AnimationDrawable anim;

	public MsgVoiceUtils() {

	}

	public MsgVoiceUtils(Context context) {
		playVoice = PlayVoiceUtils.getInstance();
		MsgVoiceUtils.context = context;
	}

	public static void jingzhi(TextView voiceMsg) {
		// A tag of "to" puts the icon on the right; any other tag, including null, puts it on the
		// left.
		if ("to".equals(voiceMsg.getTag())) {
			voiceMsg.setCompoundDrawables(null, null, getToDrawable(), null);
		} else
			voiceMsg.setCompoundDrawables(getFromDrawable(), null, null, null);
	}

	public static void donghua(TextView voiceMsg) {
		if ("to".equals(voiceMsg.getTag())) {
			anim = getToAnimationDrawable();
			voiceMsg.setCompoundDrawables(null, null, anim, null);
		} else {
			anim = getFromAnimationDrawable();
			voiceMsg.setCompoundDrawables(anim, null, null, null);
		}
	}

	public static Drawable getToDrawable() {
		Drawable drawable = context.getResources().getDrawable(R.drawable.chatto_voice_playing);
		// Bounds are set because setCompoundDrawables draws each drawable at its own bounds.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		return drawable;
	}

	public static AnimationDrawable getToAnimationDrawable() {
		Drawable anim = context.getResources().getDrawable(R.anim.voice_to_icon_anim);
		anim.setBounds(0, 0, anim.getMinimumWidth(), anim.getMinimumHeight());
		return (AnimationDrawable) anim;
	}

	public static Drawable getFromDrawable() {
		Drawable drawable = context.getResources().getDrawable(R.drawable.chatfrom_voice_playing);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		return drawable;
	}

	public static AnimationDrawable getFromAnimationDrawable() {
		Drawable anim = context.getResources().getDrawable(R.anim.voice_from_icon_anim);
		anim.setBounds(0, 0, anim.getMinimumWidth(), anim.getMinimumHeight());
		return (AnimationDrawable) anim;
	}

	public void initVoiceControl(TextView voice_txt, String addr) {

		if (Utils.isEmpty(addr)) {
			return;
		}
		// Recorded even when a local file is found, and held by weak keys so the map does not keep
		// views alive.
		textViews.put(voice_txt, addr);
		String local = null;

		if (addr.startsWith("file://")) {
			local = addr;
		} else {
			local = getLocalUrlFromCache(addr);
		}

		if (local != null) {// 表示有本地地址

			setEvent(voice_txt, local);

		} else {// 表示需要下载

			queueLoad(voice_txt, addr);

		}
	}

	private void queueLoad(TextView voice_txt, String addr) {
		VoiceViewHandler handler = new VoiceViewHandler(this, voice_txt, addr);
		pool.execute(new VoiceDownloadTask(this, addr, handler));
	}

	/**
	 * 设置每个item中TextView点击播放语音的事件。
	 */
	final void setEvent(TextView txtvoice, String localaddr) {
		ClearViewHandler clearHandler = new ClearViewHandler(this);
		txtvoice.setOnClickListener(new VoicePlayClickListener(this, txtvoice, localaddr, clearHandler));
	}

	protected void addView(TextView view) {
		// Restores the previous view's icon first, so at most one view is tracked at a time.
		clearView();
		this.view = view;
	}

	protected void clearView() {
		if (view != null) {
			if ("to".equals(view.getTag())) {
				view.setCompoundDrawables(null, null, getToDrawable(), null);
			} else {
				view.setCompoundDrawables(getFromDrawable(), null, null, null);
			}
		}
		view = null;
	}

	private String getLocalUrlFromCache(String url) {
		if (cache.containsKey(url)) {
			return cache.get(url);
		}
		return null;
	}

}
