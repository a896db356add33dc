/*
 * Returns a chosen row to the calling screen. The item at the captured position is read from
 * adapter.data at click time and put, serialized, under the Bundle key Item. It is then set as the
 * result with code 0, and the activity finishes.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldenia.patient.domain.ZhuanjiaListItem;

class ZhuanjiaKeshiListView4SelectResultListener implements android.view.View.OnClickListener {
	final ZhuanjiaKeshiListView4Activity.ZhuanjiaListAdapter adapter;
	final int position;

	ZhuanjiaKeshiListView4SelectResultListener(ZhuanjiaKeshiListView4Activity.ZhuanjiaListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		ZhuanjiaListItem item = this.adapter.data.get(this.position);
		Intent data = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("Item", item);
		data.putExtras(mBundle);
		this.adapter.activity.setResult(0, data);
		this.adapter.activity.finish();
	}
}
