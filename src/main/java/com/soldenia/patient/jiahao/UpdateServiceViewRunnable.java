/*
 * Moves JhTjwzActivityNew back one step. When issv_two() reports true, it calls visgonelayout,
 * shows sv_one and resets the right button and the title; otherwise it calls visgonelayout and
 * leaves through onBackPressed.
 */
package com.soldenia.patient.jiahao;

import android.view.View;

import com.soldenia.patient.R;
import com.soldenia.patient.constant.ServiceEnum;

	class UpdateServiceViewRunnable implements Runnable {
		final JhTjwzActivityNew activity;

		UpdateServiceViewRunnable(JhTjwzActivityNew activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			if (activity.issv_two()) {
				activity.visgonelayout();
				activity.sv_one.setVisibility(View.VISIBLE);
				activity.btn_right.setText(activity.getResources().getString(R.string.xyb));
				activity.mbar_title.setText(R.string.bqms);
				// TUWEN and TEL service types label the left button with R.string.fh, and every
				// other type uses R.string.syb.
				if (ServiceEnum.TUWEN.getKey() == JhTjwzActivityNew.serviceType || ServiceEnum.TEL.getKey() == JhTjwzActivityNew.serviceType) {
					activity.btn_left.setText(activity.getResources().getString(R.string.fh));
				} else {
					activity.btn_left.setText(activity.getResources().getString(R.string.syb));
				}
			} else {
				activity.visgonelayout();
				activity.onBackPressed();
			}
		}
	}
