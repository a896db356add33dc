package com.zxing.newui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.zxing.activity.ZXHosActivity;

/**
 * Row click of the search results: hands the doctor's name and id back to ZXHosActivity with
 * result code 2, then closes the search.
 */
class MuteClickListener implements OnClickListener {
	final ZXDocActivityTwwz2.ZhuanjiaAdapter adapter;
	final ZhuanjiaListItem item;

	MuteClickListener(ZXDocActivityTwwz2.ZhuanjiaAdapter adapter, ZhuanjiaListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ZXDocActivityTwwz2 activity = (ZXDocActivityTwwz2) adapter.context;
		Intent intent = new Intent(activity, ZXHosActivity.class);
		intent.putExtra("SpecialistName", item.getDisplayName());
		intent.putExtra("SpecialistId", item.getId());
		activity.setResult(2, intent);
		activity.finish();
	}
}
