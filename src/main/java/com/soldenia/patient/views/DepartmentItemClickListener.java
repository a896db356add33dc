/*
 * Click handler for one department row that passes that row's department id to the department
 * view's item listener.
 */
package com.soldenia.patient.views;

import android.view.View;

import com.soldenia.patient.domain.DepartmentDetail;

class DepartmentItemClickListener implements View.OnClickListener {
	final DepartmentView.ListViewAdapter adapter;
	final DepartmentDetail detail;

	DepartmentItemClickListener(DepartmentView.ListViewAdapter adapter,
			DepartmentDetail detail) {
		super();
		this.adapter = adapter;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		// Does nothing when the row has no department or no listener is registered.
		if (detail != null
				&& this.adapter.departmentView.OnItemClickLisenter != null) {
			this.adapter.departmentView.OnItemClickLisenter
					.onClick(detail.getId());
		}

	}
}
