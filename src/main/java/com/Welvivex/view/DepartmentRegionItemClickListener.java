/*
 * Turns a tap on a left-hand big-department row into a request for its departments, using the id
 * stored at the same index in ints.
 */
package com.Welvivex.view;

import android.view.View;

import com.Welvivex.adapter.DepartmentAdapter;

/**
 * 点击左边的大科室：记住位置，再按大科室id请求它下面的科室。
 */
class DepartmentRegionItemClickListener implements DepartmentAdapter.OnItemClickListener {
	final ViewDepartment department;

	DepartmentRegionItemClickListener(ViewDepartment viewDepartment) {
		this.department = viewDepartment;
	}

	@Override
	public void onItemClick(View view, int position) {
		if (position < department.ints.length) {
			department.GetDepartmentsByBigDepartmentId(department.ints[position]);
		}
	}
}
