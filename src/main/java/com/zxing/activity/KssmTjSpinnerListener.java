/*
 * Spinner listener for KssmTjActivity. On every selection, whatever item was chosen, it replaces
 * moneyList with a new list that holds the string 100 twice.
 */
package com.zxing.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import java.util.ArrayList;

class KssmTjSpinnerListener implements OnItemSelectedListener {

	final KssmTjActivity owner ;

	KssmTjSpinnerListener(KssmTjActivity owner_) {
		this.owner = owner_ ;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		owner.moneyList = new ArrayList<String>();
		owner.moneyList.add("100");
		owner.moneyList.add("100");
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {}

}
