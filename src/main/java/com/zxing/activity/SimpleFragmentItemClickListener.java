/*
 * Opens ZhuanjiaDetailActivity1 for the tapped list item. The intent carries the item plus values
 * read from static fields of VpSimpleFragment, so every row sends the same values for those
 * extras.
 */
package com.zxing.activity;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.ZhuanjiaDetailActivity1;
import com.soldenia.patient.domain.ZhuanjiaListItem;

class SimpleFragmentItemClickListener implements View.OnClickListener {
	final VpSimpleFragment.ZhuanjiaAdapter adapter;
	final ZhuanjiaListItem item;

	SimpleFragmentItemClickListener(VpSimpleFragment.ZhuanjiaAdapter adapter,
			ZhuanjiaListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ZhuanjiaDetailActivity1.class);
		intent.putExtra("i1", item);
		// These extras come from static fields, not from the adapter, so they hold whatever
		// VpSimpleFragment last stored when the click happens.
		intent.putExtra("i10", VpSimpleFragment.CooSpId);
		intent.putExtra("i9", VpSimpleFragment.ListItemDoc);
		intent.putExtra("i13", VpSimpleFragment.ScanType);
		intent.putExtra("i14", VpSimpleFragment.Flag);
		intent.putExtra("i6", "ZXDocActivityHave");
		adapter.context.startActivity(intent);
	}

}
