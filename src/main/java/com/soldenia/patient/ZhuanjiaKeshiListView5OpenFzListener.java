/*
 * Builds a ZhuanjiaDetailItem from a list row and opens CodePatientFzActivity with it under the
 * Bundle key i1. The id, name, title, picture and specialty come from the row in adapter.items at
 * the captured position, read at click time. The department name comes from the item captured at
 * construction.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.zennelor.CodePatientFzActivity;

class ZhuanjiaKeshiListView5OpenFzListener implements android.view.View.OnClickListener {
	final ZhuanjiaKeshiListView5Activity.ZhuanjiaListAdapter5 adapter;
	final int position;
	final ZhuanjiaListItem item;

	ZhuanjiaKeshiListView5OpenFzListener(ZhuanjiaKeshiListView5Activity.ZhuanjiaListAdapter5 adapter, int position, ZhuanjiaListItem item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	public void onClick(View v) {
		ZhuanjiaListItem listItem = this.adapter.items.get(this.position);
		ZhuanjiaDetailItem detailItem = new ZhuanjiaDetailItem();
		detailItem.setId(listItem.getId());
		detailItem.setSpecialistName(listItem.getDisplayName());
		// This assigns the field directly, so HospitalDepartment must already be non-null on a new
		// ZhuanjiaDetailItem, or the click throws.
		detailItem.HospitalDepartment.DisplayName = this.item.getDepName();
		detailItem.setTitle(listItem.getDuty());
		detailItem.setDetailsProfilePicture(listItem.getHeadImageUrl());
		detailItem.setSpecialty(listItem.getSpeciality());
		Intent intent = new Intent(this.adapter.activity, CodePatientFzActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("i1", detailItem);
		intent.putExtras(bundle);
		this.adapter.activity.startActivity(intent);
	}
}
