/*
 * Gives press feedback on a thumbnail: it darkens the image by 80 on touch down, restores it on
 * release or cancel, and consumes every event.
 */
package com.soldenia.patient.ui.common;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class ShowAllPictureTouchListener implements View.OnTouchListener {
	final ShowAllPictureAdapter adapter;

	ShowAllPictureTouchListener(ShowAllPictureAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Because of this cast the listener works only on ImageView targets; any other view
			// throws ClassCastException.
			adapter.changeLight((ImageView) v, -80);
			break;
		case MotionEvent.ACTION_UP:
			adapter.changeLight((ImageView) v, 0);
			break;
		case MotionEvent.ACTION_CANCEL:
			adapter.changeLight((ImageView) v, 0);
			break;

		default:
			break;
		}	
		// 如果设置为true 防止了后续事件对事件的响应
		return true;
	}
}
