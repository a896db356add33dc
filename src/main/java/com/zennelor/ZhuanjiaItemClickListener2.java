/*
 * Opens a detail screen for a tapped expert-list row, choosing the screen by the item's user type.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.ZhuanjiaDetailActivity1;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.zxing.activity.DoctorDetialActivity;

class ZhuanjiaItemClickListener2 implements android.view.View.OnClickListener {
	
	final ZhuanjiaListItem item;
	final ZhuanjiaAndDocListActivity.ZhuanjiaListAdapter adapter;

	ZhuanjiaItemClickListener2(ZhuanjiaAndDocListActivity.ZhuanjiaListAdapter adapter, ZhuanjiaListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		int registrationHospital = item.getHospitalId();
		int speciality = item.getId();
		int usertype = item.getUserType();
		Intent intent = null;
		// Type 3 opens DoctorDetialActivity with the hospital id in i10 and the item's int id in
		// i1. Type 2 opens ZhuanjiaDetailActivity1 with the id only. Any other type does nothing.
		// Both paths put the same fixed source tag in i6.
		if(usertype ==3){
			intent = new Intent(adapter.context, DoctorDetialActivity.class);
			intent.putExtra("i10", registrationHospital);
			intent.putExtra("i6", "WenzhenActivity");
			intent.putExtra("i1", speciality);
			adapter.context.startActivity(intent);
			
		}else if(usertype ==2){
			 intent = new Intent(adapter.context,ZhuanjiaDetailActivity1.class);
			intent.putExtra("i6", "WenzhenActivity");
			intent.putExtra("i1", speciality);
			adapter.context.startActivity(intent);
		}
	}
}
