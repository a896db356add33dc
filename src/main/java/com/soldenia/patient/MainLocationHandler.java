package com.soldenia.patient;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.module.LBSUtils;

/**
 * Handles the result of the location MainActivity asks for when the app starts (LBSUtils sends it
 * to VedioOrderFirstActivity.mHandler, which MainActivity sets to this handler).
 */
class MainLocationHandler extends Handler {
	final MainActivity activity;

	MainLocationHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Codes 0 (no address), 1 (located) and 3 (no position) all end the location, as in
		// VedioLocationHandler. Located in 六安市, the home tab becomes the local hospital's
		// (the rule of LocationCitysActivity's located city), and MainActivity is reopened.
		switch (msg.what) {
			case 0:
			case 3:
				GlobalApplication.isLocaled = 1;
				break;
			case 1:
				GlobalApplication.isLocaled = 1;
				if ("六安市".equals(LBSUtils.Addr_City) && GlobalApplication.isLocalZennelor != 1) {
					GlobalApplication.isLocalZennelor = 1;
					activity.startActivity(new Intent(activity, MainActivity.class));
				}
				break;
			default:
				break;
		}
	}
}
