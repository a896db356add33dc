/*
 * Opens ZhuanjiaDetailActivity1 for one list row. Each listener instance is built with the adapter
 * and that row's item, and a click starts the detail screen from the adapter's context.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.domain.ZhuanjiaListItem;

class ZhuanjiaKeshiListViewItemClickListener implements android.view.View.OnClickListener {
	final ZhuanjiaKeshiListViewActivity.ZhuanjiaListAdapter adapter;
	final ZhuanjiaListItem item;

	ZhuanjiaKeshiListViewItemClickListener(ZhuanjiaKeshiListViewActivity.ZhuanjiaListAdapter adapter, ZhuanjiaListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.adapter.context, ZhuanjiaDetailActivity1.class);
		// Sends the row item under i1 and a fixed caller tag under i6.
		intent.putExtra("i1", this.item);
		intent.putExtra("i6", "ZhuanjiaActivity");
		this.adapter.context.startActivity(intent);
	}
}
