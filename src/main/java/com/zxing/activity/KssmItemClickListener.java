/*
 * Single-choice selection for KssmActivity's list: a tap sets only the tapped position to true in
 * map, stores it in currentID and redraws.
 */
package com.zxing.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class KssmItemClickListener implements OnItemClickListener {

	final KssmActivity owner ;
	KssmItemClickListener(KssmActivity owner_) {
		owner = owner_ ;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
		// Clearing every index first means at most one entry stays true.
		for (int i = 0; i < owner.smzlList.size(); i++) {
			owner.map.put(i, false);
		}
		owner.map.put(arg2, true);
		owner.currentID = arg2; // 将点击的position赋值给currentId，并记录
		owner.myAdapter.notifyDataSetChanged();
	}

}
