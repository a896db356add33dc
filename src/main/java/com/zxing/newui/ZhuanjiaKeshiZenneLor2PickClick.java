/*
 * Returns the chosen specialist to the caller. It takes the item at the stored position from the
 * adapter's items, puts it in a Bundle under "Item", sets result code 0 and finishes the activity.
 */
package com.zxing.newui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.soldenia.patient.domain.ZhuanjiaListItem;

class ZhuanjiaKeshiZenneLor2PickClick implements OnClickListener {
	final ZhuanjiaKeshiListViewZxthActivityZenneLor2.SpecialistAdapter holder;
	final int position;

	ZhuanjiaKeshiZenneLor2PickClick(ZhuanjiaKeshiListViewZxthActivityZenneLor2.SpecialistAdapter holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The position is captured when the listener is made, and the list is read when the tap
		// happens.
		ZhuanjiaListItem getDoctor = holder.items.get(position);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("Item", getDoctor);
		intent.putExtras(bundle);
		// 0 is the same value as Activity.RESULT_CANCELED.
		holder.activity.setResult(0, intent);
		holder.activity.finish();
	}
}
