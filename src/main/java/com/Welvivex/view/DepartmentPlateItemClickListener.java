/*
 * Handles a tap on a right-hand department row. It copies the row's text into the shared
 * ViewDepartment and passes the department id at the same index to the select listener.
 */
package com.Welvivex.view;

import android.view.View;

import com.Welvivex.adapter.DepartmentAdapter;
import com.soldenia.patient.module.GlobalApplication;

/**
 * 点击右边的科室：记下显示的文字，把科室id交给OnSelectListener。
 */
class DepartmentPlateItemClickListener implements DepartmentAdapter.OnItemClickListener {
	final ViewDepartment department;

	DepartmentPlateItemClickListener(ViewDepartment viewDepartment) {
		this.department = viewDepartment;
	}

	@Override
	public void onItemClick(View view, int position) {
		department.showString = department.childrenItem.get(position);
		// The bounds check stops a row without a matching id from reaching the listener, but
		// showString has already been updated.
		if (department.mOnSelectListener != null && position < department.departmentIdList.size()) {
			department.mOnSelectListener.getValue(GlobalApplication.viewDepartment,
					department.departmentIdList.get(position));
		}
	}
}
