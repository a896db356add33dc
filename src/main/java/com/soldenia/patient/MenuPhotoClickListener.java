/*
 * Handles the buttons of MyActivity's photo popup: it always closes menuWindow first, then calls
 * upImgUtils.uploadImg with 0 for the take-photo button or 1 for the pick-photo button; any other
 * id only closes the popup.
 */
package com.soldenia.patient;

import android.view.View;

class MenuPhotoClickListener implements View.OnClickListener {
	final MyActivity activity;
	MenuPhotoClickListener(MyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// 隐藏弹出窗口
		activity.menuWindow.dismiss();
		switch (v.getId()) {
		case R.id.btn_take_photo:
			activity.upImgUtils.uploadImg(0);
			break;
		case R.id.btn_pick_photo:
			activity.upImgUtils.uploadImg(1);
			break;
		default:
			break;
		}
	}
}
