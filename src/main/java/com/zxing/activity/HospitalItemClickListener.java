/*
 * Opens DoctorDetialActivity for a tapped list row. It passes the row's ZhuanjiaListItem, the
 * owner's hosId and the caller name HospitalActivity as extras.
 */
package com.zxing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.soldenia.patient.domain.ZhuanjiaListItem;

class HospitalItemClickListener implements OnItemClickListener {

	final HospitalActivity owner ;

	HospitalItemClickListener(HospitalActivity owner_) {
		this.owner = owner_ ;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int arg2, long id) {
		// The cast assumes every adapter row is a ZhuanjiaListItem; putting it in an extra needs
		// it to be Serializable or Parcelable.
		ZhuanjiaListItem item = (ZhuanjiaListItem) arg0.getItemAtPosition(arg2) ;
		Intent intent = new Intent(owner,
				DoctorDetialActivity.class);
		intent.putExtra("i1", item);
		intent.putExtra("i10", owner.hosId);
		intent.putExtra("i6", "HospitalActivity");
		owner.startActivity(intent);
	}

}
