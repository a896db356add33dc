/*
 * Opens ZhuanjiaDetailActivity for one list row. Each listener instance is built with the adapter
 * and that row's item, and a click starts the detail screen from the adapter's context.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.domain.ZhuanjiaListItem;

class ZhuanjiaKeshiListView2ItemClickListener implements android.view.View.OnClickListener {
	final ZhuanjiaKeshiListView2Activity.ZhuanjiaListAdapter adapter;
	final ZhuanjiaListItem item;

	ZhuanjiaKeshiListView2ItemClickListener(ZhuanjiaKeshiListView2Activity.ZhuanjiaListAdapter adapter, ZhuanjiaListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.adapter.context, ZhuanjiaDetailActivity.class);
		// Sends the row item under i1 and a fixed caller tag under i6.
		intent.putExtra("i1", this.item);
		intent.putExtra("i6", "ZhuanjiaActivity");
		this.adapter.context.startActivity(intent);
	}
}
