/*
 * Opens a screen for a tapped hospital guide entry, which is read from the activity's
 * hospitalGuideList by position.
 */
package com.soldenia.patient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldenia.patient.domain.HospitalGuide;
import com.zxing.activity.GuideDetialActivity;
import com.zxing.activity.ZXDocActivityTwwz;

class HospitalGuideItemClickListener implements AdapterView.OnItemClickListener{
	final HospitalGuideActivity activity;
	
	HospitalGuideItemClickListener(HospitalGuideActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String name = activity.hospitalGuideList.get(position).getGuideName();
		// A match on this exact name opens the doctor list for this hospital, passing hosId under
		// both i1 and i10 with i12 set to 0; any other entry opens a detail page with its URL and
		// name.
		if ("本院医生".equals(name)) {
			Intent intent = new Intent(activity.mContext,
					ZXDocActivityTwwz.class);
			intent.putExtra("i1", activity.hosId);
			intent.putExtra("i10", activity.hosId);
			intent.putExtra("i12", 0);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity.mContext,
					GuideDetialActivity.class);
			intent.putExtra("i1", activity.hospitalGuideList.get(position).getUrl());
			intent.putExtra("i9", activity.hospitalGuideList.get(position).getGuideName());
			activity.startActivity(intent);
		} 
	}
}
