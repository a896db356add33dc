/*
 * Receives the Umeng update check result: status 0 makes MyActivity's mNewUpdate view visible and
 * sets hasNewUpdate, and every other status leaves both unchanged.
 */
package com.soldenia.patient;

import android.view.View;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UmengUpdateResponseListener implements UmengUpdateListener {
	final MyActivity activity;
	UmengUpdateResponseListener(MyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case 0: // has update
			activity.mNewUpdate.setVisibility(View.VISIBLE);
			activity.hasNewUpdate = true;
			break;
		}
	}
}
