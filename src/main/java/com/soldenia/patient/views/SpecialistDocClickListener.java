/*
 * Opens DoctorDetialActivity for the doctor at this listener's row position in
 * sameKeshiDocItemList, passing the current hospital id, a source-screen name and the doctor id as
 * extras.
 */
package com.soldenia.patient.views;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.domain.SameKeshiDocItem;
import com.zennelor.HomePage;
import com.zxing.activity.DoctorDetialActivity;

class SpecialistDocClickListener implements View.OnClickListener {
	final int position;
	final SpecialistProfileList.ProfileAdapter adapter;

	SpecialistDocClickListener(SpecialistProfileList.ProfileAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		// The position is fixed at construction, so each row needs its own listener, and the list
		// must still hold that index when the row is clicked.
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.profileList.context,
				DoctorDetialActivity.class);
		intent.putExtra("i10", HomePage.hospitalId);
		intent.putExtra("i6", "WenzhenActivity");
		intent.putExtra("i1",
				adapter.profileList.sameKeshiDocItemList.get(position).getId());
		intent.putExtra("i11", 1);
		adapter.profileList.context.startActivity(intent);

	}
}
