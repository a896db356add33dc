/*
 * Gives the touched view colorDown while a finger is down and colorUp on any other action except
 * move, such as up or cancel.
 */
package com.soldenia.patient.utils;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/*
 * 控件按下，移动，抬起事件，没有点击响应 View Touch 监听器
 */
final class ViewTouchColorListener implements View.OnTouchListener {
	final View view;
	final int colorDown;
	final int colorUp;
	final Drawable background;
	
	ViewTouchColorListener(View view, int colorDown, int colorUp) {
		this.view = view;
		this.colorDown = colorDown;
		this.colorUp = colorUp;
		this.background = view.getBackground();
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(colorDown);
		} else if (event.getAction() != MotionEvent.ACTION_MOVE) {
			v.setBackgroundColor(colorUp);
		}
		// Returning false leaves the event unconsumed, so the view's normal click handling still
		// runs.
		return false;
	}
}
