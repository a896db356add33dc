/*
 * Applies ViewHospital list updates on the handler's looper thread. Message 1 builds the view
 * once; message 2 replaces the right-hand items with linkedListItem and refreshes the adapter.
 */
package com.Welvivex.view;

import android.os.Handler;
import android.os.Message;

class HospitalMessageHandler extends Handler {
	final ViewHospital hospital;

	HospitalMessageHandler(ViewHospital viewHospital) {
		this.hospital = viewHospital;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// 地区到了才能建列表；医院先到时等地区
			if (hospital.isFirst && hospital.strings != null) {
				hospital.init(hospital.mContext);
			}
			break;

		case 2:
			hospital.childrenItem.clear();
			hospital.childrenItem.addAll(hospital.linkedListItem);
			hospital.plateListViewAdapter.notifyDataSetChanged();
			break;

		}
	}
}
