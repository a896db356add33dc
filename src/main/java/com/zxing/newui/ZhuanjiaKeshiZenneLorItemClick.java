/*
 * Sends a tapped specialist row to one of three screens, picked by the activity's smzlTag and
 * isInDetail. Every intent carries the tapped ZhuanjiaListItem under "i1" and hosId under "i10".
 */
package com.zxing.newui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.zxing.activity.DoctorDetialActivity;
import com.zxing.activity.XzrqShangmen;
import com.zxing.activity.ZXDocActivityTwwzConfig;

class ZhuanjiaKeshiZenneLorItemClick implements OnItemClickListener {
	final ZhuanjiaKeshiListViewZxthActivityZenneLor activity;

	ZhuanjiaKeshiZenneLorItemClick(ZhuanjiaKeshiListViewZxthActivityZenneLor activity) {
		this.activity = activity;
	}

	/**
	 * Stores the item from the most recent tap; it is overwritten each time.
	 */
	private ZhuanjiaListItem zjItem;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// smzlTag is tested before isInDetail, so a non-null tag decides the route. Only this
		// route adds the fixed "i15" string and 1 under "i9".
		if (activity.smzlTag != null) {
			// The cast requires the adapter to hold ZhuanjiaListItem objects.
			zjItem = (ZhuanjiaListItem) parent.getItemAtPosition(position);
			Intent intent = new Intent(activity, XzrqShangmen.class);
			intent.putExtra("i15", "ZhuanjiaKeshiListViewZxthActivity");
			intent.putExtra("i1", zjItem);
			intent.putExtra("i9", 1);
			intent.putExtra("i10", activity.hosId);
			activity.startActivity(intent);
		}
		else
			if (activity.isInDetail == 1) {
				// Reached only when isInDetail is exactly 1. scanType is added under "i13".
				zjItem = (ZhuanjiaListItem) parent.getItemAtPosition(position);
				Intent intent = new Intent(activity, ZXDocActivityTwwzConfig.class);
				intent.putExtra("i1", zjItem);
				intent.putExtra("i10", activity.hosId);
				intent.putExtra("i13", activity.scanType);
				activity.startActivity(intent);
			}
			else {
				zjItem = (ZhuanjiaListItem) parent.getItemAtPosition(position);
				// The fallback route opens the detail screen with scanType under "i13" and from
				// under "i6".
				Intent intent = new Intent(activity, DoctorDetialActivity.class);
				intent.putExtra("i1", zjItem);
				intent.putExtra("i10", activity.hosId);
				intent.putExtra("i13", activity.scanType);
				intent.putExtra("i6", activity.from);
				activity.startActivity(intent);
			}
	}
}
