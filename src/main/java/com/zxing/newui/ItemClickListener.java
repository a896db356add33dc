package com.zxing.newui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;

import com.soldenia.patient.ZhuanjiaDetailActivity1;
import com.soldenia.patient.domain.ZhuanjiaListItem;

/**
 * Row click of the doctor list: opens the doctor's detail. The row is found from the clicked view's
 * position in the list.
 */
class ItemClickListener implements OnClickListener {
	final ZXDocActivityHave2.ZhuanjiaAdapter adapter;

	ItemClickListener(ZXDocActivityHave2.ZhuanjiaAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		ZXDocActivityHave2 activity = (ZXDocActivityHave2) adapter.context;
		int position = activity.listView.getPositionForView(v);
		if (position == AdapterView.INVALID_POSITION || position >= adapter.getCount()) {
			return;
		}
		ZhuanjiaListItem item = (ZhuanjiaListItem) adapter.getItem(position);
		Intent intent = new Intent(adapter.context, ZhuanjiaDetailActivity1.class);
		intent.putExtra("i1", item);
		intent.putExtra("i6", ZXDocActivityHave2.TAG);
		adapter.context.startActivity(intent);
	}
}
