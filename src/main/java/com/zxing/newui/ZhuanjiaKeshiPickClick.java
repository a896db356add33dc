/*
 * Returns the chosen specialist to the calling screen. It reads the item at the stored position
 * from the adapter's items, puts it in a Bundle under "getDoctor", sets result code 3 and finishes
 * the activity.
 */
package com.zxing.newui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.soldenia.patient.domain.ZhuanjiaListItem;

class ZhuanjiaKeshiPickClick implements OnClickListener {
	final ZhuanjiaKeshiListViewZxthActivity.SpecialistAdapter holder;
	final int position;

	ZhuanjiaKeshiPickClick(ZhuanjiaKeshiListViewZxthActivity.SpecialistAdapter holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// position is fixed when the listener is built, but the items list is read at the moment
		// of the tap.
		ZhuanjiaListItem getDoctor = holder.items.get(position);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("getDoctor", getDoctor);
		intent.putExtras(bundle);
		holder.activity.setResult(3, intent);
		holder.activity.finish();
	}
}
