/*
 * Item click handler that returns the tapped person to the calling screen. The display name goes
 * in i1 and the id in i9, the result code is 1001, and the activity then finishes.
 */
package com.soldenia.patient.huizhen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldenia.patient.domain.GetGroupPerson;

class ZhuanjiaItemClickListener implements AdapterView.OnItemClickListener {
	final HuizhenZhuanjiaDetailActivity activity;

	ZhuanjiaItemClickListener(HuizhenZhuanjiaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GetGroupPerson tag = (GetGroupPerson) parent.getItemAtPosition(position);
		Intent intent = new Intent();
		intent.putExtra("i1", tag.getDisplayName());
		intent.putExtra("i9", tag.getId());
		// 1001 here is the result code; AtInputFilter uses the same number as the request code
		// when it opens this screen.
		activity.setResult(1001, intent);
		activity.finish();
	}

}
