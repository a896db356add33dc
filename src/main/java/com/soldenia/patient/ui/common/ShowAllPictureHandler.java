/*
 * Runs on the main thread and, for message 0, puts the bucket list loaded by the background thread
 * into a new adapter on the folder grid.
 */
package com.soldenia.patient.ui.common;

import android.os.Handler;
import android.os.Message;

class ShowAllPictureHandler extends Handler {
	final ShowAllPictureActivity activity;

	ShowAllPictureHandler(ShowAllPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			// dirs is null when the query failed, and the grid then stays empty.
			if (activity.dirs == null) {
				break;
			}
			activity.adapter = new ShowAllPictureAdapter(activity, activity.dirs);
			activity.picgridView.setAdapter(activity.adapter);
			break;
		default:
			break;
		}
	}
}
