/*
 * Forwards the id of a tapped department row to the item listener registered on the outer object
 * of DepartmentAdapter2.
 */
package com.zennelor;

import android.view.View;

import com.soldenia.patient.domain.SmzlBean;

class DepartOptionClickListener implements android.view.View.OnClickListener {
	final SmzlBean bean;
	final DepartActivity.DepartmentAdapter2 adapter;
	DepartOptionClickListener(DepartActivity.DepartmentAdapter2 adapter,SmzlBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// If the row has no bean, or no listener is registered, the click does nothing.
		if (bean == null)
			return;
		if(adapter.outer.OnItemClickLisenter!=null){
			adapter.outer.OnItemClickLisenter.onClick(bean.getId());
		}

	}
}
