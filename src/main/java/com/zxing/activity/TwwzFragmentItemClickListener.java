/*
 * Opens DoctorDetialActivity for the tapped list item. The intent carries the item and a fixed
 * "ZXDocActivityHave" marker under the "i6" key.
 */
package com.zxing.activity;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.domain.ZhuanjiaListItem;

class TwwzFragmentItemClickListener implements View.OnClickListener {
	final VpSimpleFragmentTwwz.TwwzListAdapter adapter;
	final ZhuanjiaListItem item;

	TwwzFragmentItemClickListener(VpSimpleFragmentTwwz.TwwzListAdapter adapter,
			ZhuanjiaListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, DoctorDetialActivity.class);
		intent.putExtra("i1", item);
		// The "i6" value is a constant string, so it is the same for every row.
		intent.putExtra("i6", "ZXDocActivityHave");
		adapter.context.startActivity(intent);
	}
}
