/*
 * Opens XzrqShangmen for the tapped item, passing the item, the fragment's mode and the fragment's
 * hosId.
 */
package com.zxing.activity;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.domain.ZhuanjiaListItem;

class SmzlFragmentItemClickListener implements View.OnClickListener {
	final VpSimpleFragmentSmzl.SmzlListAdapter adapter;
	final ZhuanjiaListItem item;

	SmzlFragmentItemClickListener(VpSimpleFragmentSmzl.SmzlListAdapter adapter,
			ZhuanjiaListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent xzrq = new Intent(adapter.context, XzrqShangmen.class);
		xzrq.putExtra("i1", item);
		// mode and hosId are read through the adapter's fragment when the click happens, so later
		// changes to them are picked up.
		xzrq.putExtra("i9", adapter.fragment.mode);
		xzrq.putExtra("i10", adapter.fragment.hosId);
		adapter.context.startActivity(xzrq);
	}
}
