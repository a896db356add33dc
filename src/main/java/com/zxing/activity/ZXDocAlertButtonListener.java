/*
 * Acts on the alert button by comparing its tag with the OK and Cancel strings. OK opens
 * CodeFzDetailActivity with the detail item. Cancel clears broadcastReceiverEnable and opens
 * ZXDocActivityTwwzConfig with the item's id.
 */
package com.zxing.activity;

import android.content.Intent;

import com.soldenia.patient.R;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;
import com.zennelor.CodeFzDetailActivity;

class ZXDocAlertButtonListener implements IAlertDialogButtonListenerTel2 {
	final ZXDocActivity activity;

	ZXDocAlertButtonListener(ZXDocActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int which, String tag, String member_no) {
		// Any tag other than these two strings does nothing, and which and member_no are not read.
		if (tag.equals(activity.getResources().getString(R.string.zx_btn_ok))) {
			Intent intent=new Intent(activity,CodeFzDetailActivity.class );
			intent.putExtra("i1", activity.detailItem);
			activity.startActivity(intent);
		} else if (tag.equals(activity.getResources().getString(
				R.string.zx_btn_cancel))) {
			// The flag is cleared before the next screen starts; ZXDocBroadcastReceiver checks it
			// when a "j4" broadcast arrives.
			activity.broadcastReceiverEnable = false;
			Intent intent = new Intent(activity, ZXDocActivityTwwzConfig.class);
			intent.putExtra("i1", activity.detailItem.getId());
			activity.startActivity(intent);
		}
	}
}
