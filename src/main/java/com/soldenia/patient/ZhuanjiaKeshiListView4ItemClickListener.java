/*
 * Opens ZhuanjiaDetailActivity1 for one list row from the adapter's context. The listener is built
 * per row with its item, and besides i1 and i6 it also puts the int 1 under i11.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.domain.ZhuanjiaListItem;

class ZhuanjiaKeshiListView4ItemClickListener implements android.view.View.OnClickListener {
	final ZhuanjiaKeshiListView4Activity.ZhuanjiaListAdapter adapter;
	final ZhuanjiaListItem item;

	ZhuanjiaKeshiListView4ItemClickListener(ZhuanjiaKeshiListView4Activity.ZhuanjiaListAdapter adapter, ZhuanjiaListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.adapter.context, ZhuanjiaDetailActivity1.class);
		intent.putExtra("i1", this.item);
		intent.putExtra("i6", "ZhuanjiaActivity");
		intent.putExtra("i11", 1);
		this.adapter.context.startActivity(intent);
	}
}
