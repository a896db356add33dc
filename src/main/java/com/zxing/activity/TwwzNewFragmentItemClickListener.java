/*
 * Opens a screen for the tapped list item, chosen by the static ZXDocActivityTwwz.from value. Both
 * targets get the item plus VpSimpleFragment_new's static CooSpId and ScanType.
 */
package com.zxing.activity;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.domain.ZhuanjiaListItem;

class TwwzNewFragmentItemClickListener implements View.OnClickListener {
	final VpSimpleFragmentTwwz_new.SpecialistListAdapter adapter;
	final ZhuanjiaListItem item;

	TwwzNewFragmentItemClickListener(VpSimpleFragmentTwwz_new.SpecialistListAdapter adapter,
			ZhuanjiaListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// equals is called on the literal, so a null from falls through to the else branch.
		if ("ZXDocActivity".equals(ZXDocActivityTwwz.from)) {
			// This branch leads to ZXDocActivityTwwzConfig and sends no "i6" marker.
			Intent intent = new Intent(adapter.context, ZXDocActivityTwwzConfig.class);
			intent.putExtra("i1", item);
			intent.putExtra("i10", VpSimpleFragmentTwwz_new.CooSpId);
			intent.putExtra("i13", VpSimpleFragmentTwwz_new.ScanType);
			adapter.context.startActivity(intent);
		} else {
			// In every other case DoctorDetialActivity opens, with the extra "i6" marker.
			Intent intent = new Intent(adapter.context, DoctorDetialActivity.class);
			intent.putExtra("i1", item);
			intent.putExtra("i10", VpSimpleFragmentTwwz_new.CooSpId);
			intent.putExtra("i13", VpSimpleFragmentTwwz_new.ScanType);
			intent.putExtra("i6", "ZXDocActivityHave");
			adapter.context.startActivity(intent);
		}
	}

}
