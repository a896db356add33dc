/*
 * Confirm handler for MyActivity's update dialog: it closes mDialog, restores the Umeng update
 * agent's default settings with setDefault, then calls forceUpdate with the activity context.
 */
package com.soldenia.patient;

import android.view.View;

import com.umeng.update.UmengUpdateAgent;

class UpdateConfirmClickListener implements View.OnClickListener {
	final MyActivity activity;
	UpdateConfirmClickListener(MyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.mDialog.dismiss();
		//跳转更新页面
		UmengUpdateAgent.setDefault();
		UmengUpdateAgent.forceUpdate(activity.mContext);
	}
}
