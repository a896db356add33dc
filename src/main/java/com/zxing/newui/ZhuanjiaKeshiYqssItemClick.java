/*
 * Opens one of three screens for a tapped specialist row, decided by the activity's smzlTag and
 * isInDetail. Each intent carries the tapped ZhuanjiaListItem under "i1" and the activity's hosId
 * under "i10".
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

class ZhuanjiaKeshiYqssItemClick implements OnItemClickListener{
	final ZhuanjiaKeshiListViewZxthActivity_yqss activity;
	ZhuanjiaKeshiYqssItemClick(ZhuanjiaKeshiListViewZxthActivity_yqss activity) {
		this.activity = activity;
	}
	
	/**
	 * The last clicked item; it is replaced on every tap.
	 */
	private ZhuanjiaListItem zjItem;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A non-null smzlTag takes priority over isInDetail. This branch adds the fixed "i15"
		// string and 1 under "i9".
		if (activity.smzlTag != null) {
			// Items from the adapter are cast to ZhuanjiaListItem, so the list must hold only that
			// type.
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
				// isInDetail must equal 1 exactly. Any other value, including 2, falls to the
				// detail screen.
				zjItem = (ZhuanjiaListItem) parent.getItemAtPosition(position);
				Intent intent = new Intent(activity, ZXDocActivityTwwzConfig.class);
				intent.putExtra("i1", zjItem);
				intent.putExtra("i10", activity.hosId);
				intent.putExtra("i13", activity.scanType);
				activity.startActivity(intent);
			}
			else {
				zjItem = (ZhuanjiaListItem) parent.getItemAtPosition(position);
				// The detail screen also gets scanType under "i13" and from under "i6".
				Intent intent = new Intent(activity, DoctorDetialActivity.class);
				intent.putExtra("i1", zjItem);
				intent.putExtra("i10", activity.hosId);
				intent.putExtra("i13", activity.scanType);
				intent.putExtra("i6", activity.from);
				activity.startActivity(intent);
			}
	}
}
