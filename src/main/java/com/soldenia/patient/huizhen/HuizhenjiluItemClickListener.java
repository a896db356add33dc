/*
 * List item click handler for HuizhenjiluActivity that opens ZhuanjiaDetailActivity2 for the
 * tapped person. It passes the person's id as i1 and "ZhuanjiaActivity" as i6.
 */
package com.soldenia.patient.huizhen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldenia.patient.ZhuanjiaDetailActivity2;
import com.soldenia.patient.domain.GetGroupPerson;

class HuizhenjiluItemClickListener implements AdapterView.OnItemClickListener {
	final HuizhenjiluActivity activity;

	HuizhenjiluItemClickListener(HuizhenjiluActivity huizhenjiluActivity) {
		this.activity = huizhenjiluActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes every row is a GetGroupPerson; a row of any other type makes it throw
		// ClassCastException.
		GetGroupPerson tag = (GetGroupPerson) parent.getItemAtPosition(position);
		Intent intent = new Intent(activity.mContext, ZhuanjiaDetailActivity2.class);
		intent.putExtra("i1", tag.getId());
		intent.putExtra("i6", "ZhuanjiaActivity");
		activity.startActivity(intent);
	}

}
