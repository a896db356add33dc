/*
 * Sends the id of the specialist this row was bound to into the activity's doNetWorkOpreation
 * request. The item is captured when the listener is created.
 */
package com.zxing.newui;

import android.view.View;
import android.view.View.OnClickListener;

import com.soldenia.patient.domain.ZhuanjiaListItem;

class ZhuanjiaKeshiYqssDoctorClick implements OnClickListener {
	final ZhuanjiaKeshiListViewZxthActivity_yqss.SpecialistAdapter holder;
	final ZhuanjiaListItem item;

	ZhuanjiaKeshiYqssDoctorClick(ZhuanjiaKeshiListViewZxthActivity_yqss.SpecialistAdapter holder, ZhuanjiaListItem item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		// Every tap issues a new request, and nothing here stops repeated taps.
		holder.activity.doNetWorkOpreation(item.getId());
	}
}
