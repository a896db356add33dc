/*
 * Handles a tap on one department row. It closes the picker dialog, stores the row's id on the
 * owning activity, requests the fee for that id and shows the department name on the button.
 */
package com.zxing.activity;

import android.view.View;

import com.soldenia.patient.domain.YyghKeShiBean;

class DepartmentClickListener implements View.OnClickListener {
	final YuYueGuaHaoActivity.DepartmentAdapter2 adapter;
	
	final	YyghKeShiBean bean;

	DepartmentClickListener(YuYueGuaHaoActivity.DepartmentAdapter2 adapter,YyghKeShiBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.dialog.dismiss();
		adapter.activity.keshiId = bean.getId();//科室id
		// keshiId is assigned on the line above, so pthGetSubMoney receives the newly chosen id.
		adapter.activity.pthGetSubMoney(adapter.activity.keshiId);
		adapter.activity.btn_yygh_keshi.setText(bean.getDisplayName());
	}
}
