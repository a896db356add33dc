/*
 * Reports the serviceType at the tapped row's index to the select listener, tagged with
 * GlobalApplication.viewType; nothing happens when no listener is set.
 */
package com.Welvivex.view;

import android.view.View;

import com.Welvivex.adapter.DepartmentAdapter;
import com.soldenia.patient.module.GlobalApplication;

/**
 * 点击服务类型：把该类型的serviceType交给OnSelectListener。
 */
class ServiceTypeItemClickListener implements DepartmentAdapter.OnItemClickListener {
	final ViewType viewType;

	ServiceTypeItemClickListener(ViewType viewType) {
		this.viewType = viewType;
	}

	@Override
	public void onItemClick(View view, int position) {
		if (viewType.mOnSelectListener != null) {
			// Row i maps to itemKeys[i], which the service reply fills in.
			viewType.mOnSelectListener.getValue(GlobalApplication.viewType, viewType.itemKeys[position]);
		}
	}
}
